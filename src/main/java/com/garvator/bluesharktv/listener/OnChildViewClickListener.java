package com.garvator.bluesharktv.listener;

import android.view.View;

/**
 * 子view点击监听
 */
public interface OnChildViewClickListener {
    /**
     * @param view 子View
     * @param viewPosition 在item中位置
     * @param data 需要在回调中获取的数据
     */
    void onChildViewClick(View view, int viewPosition, Object data);
}
