package com.garvator.bluesharktv.listener;

import android.view.View;

/**
 * 子view点击监听
 */
public interface OnItemChildViewClickListener {
    /**
     * @param view 子View
     * @param groupPosition 在group中位置
     * @param childPosition 在item中位置
     * @param ext 额外信息的传递,一般传递一些间接联系的参数信息
     * @param data 需要在回调中获取的数据
     */
    void onItemChildViewClick(View view, int groupPosition, int childPosition, int ext, Object data);
}
