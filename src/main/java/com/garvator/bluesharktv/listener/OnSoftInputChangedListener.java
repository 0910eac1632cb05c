/*
 * Callback told by a boolean whether the soft keyboard is shown.
 */
package com.garvator.bluesharktv.listener;

/**
 * 监听软键盘正常弹出或最小化的监听
 */

public interface OnSoftInputChangedListener {
    void onSoftInputChanged(boolean isSoftInput);
}
