package com.garvator.bluesharktv.base.controller;

import android.content.Context;

import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ToastUtils;

/**
 * Base for controllers that take a piece of work off an activity, fragment or view. The
 * constructor only keeps the context; the owner (or the subclass constructor) calls initView,
 * initListener and initData, and forwards onPause, onResume and onDestroy.
 */
public class BaseController {

    protected Context context;

    public BaseController(Context context) {
        this.context = context;
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(int resId) {
        ToastUtils.showShortRes(resId);
    }

    /**
     * Toasts a user-facing message for the throwable and logs it.
     */
    public void onToastError(Throwable throwable) {
        ToastUtils.showLongText(ErrorMessageUtil.getErrorMessage(throwable, null));
        if (throwable instanceof Exception) {
            Logger.logException((Exception) throwable);
        }
    }

    public void onToastError(RequestError error) {
        if (error != null) {
            ToastUtils.showShort(error.toString());
        }
    }
}
