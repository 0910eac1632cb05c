package com.garvator.bluesharktv.listener;

import android.view.View;

/**
 * Single-level form of OnItemChildViewClickListener, without a group position.
 */
public interface OnItemChildSimpleClickListener {
    /**
     * @param view 子View
     * @param itemPosition 在item中位置
     * @param ext 额外信息的传递,一般传递一些间接联系的参数信息
     * @param data 需要在回调中获取的数据
     */
    void onItemChildViewClick(View view, int itemPosition, int ext, Object data);
}
