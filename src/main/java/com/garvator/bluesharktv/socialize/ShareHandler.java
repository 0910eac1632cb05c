/*
 * Common base for platform share handlers. It holds the share and login listeners, keeps the
 * activity weakly, and shows toasts for errors.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.socialize.entity.ResultEntity;

import java.lang.ref.WeakReference;

public abstract class ShareHandler {
    ShareListener listener;
    LoginListener loginListener;

    public interface LoginListener {
        void onLoginCompleted(ResultEntity entity);
        void onLoginCancel();
    }

    public interface ShareListener {
        void onShareCompleted();
        void onShareCancel();
    }
    /**
     * Held weakly so a handler does not keep the activity alive. Callers check get() for null
     * before use.
     */
    WeakReference<Activity> activityRef;

    public ShareHandler(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // Runs inside the base constructor, before any subclass field initializers. A subclass's
        // initSdk cannot rely on initialized fields, and what it assigns can be overwritten by
        // them.
        initSdk();
    }

    public void showToast(@Nullable CharSequence text) {
        ToastUtils.showShort(text);
    }

    public void showError(Throwable exception) {
        showToast(exception.getMessage());
    }

    public abstract void initSdk();
}
