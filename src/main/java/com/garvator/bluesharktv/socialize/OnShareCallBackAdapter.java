package com.garvator.bluesharktv.socialize;

import com.garvator.bluesharktv.live.view.SocialShareHorizontalBar;

/**
 * Splits the share bar's onResult(boolean) into success and error callbacks; override the one
 * needed. The bar does not report which target failed or why, so onShareError gets null for both.
 */
public abstract class OnShareCallBackAdapter implements SocialShareHorizontalBar.OnShareCallBackListener {

    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {
            onShareSuccess();
        } else {
            onShareError(null, null);
        }
    }

    public void onShareSuccess() {
    }

    public void onShareError(SHARE_TYPE shareType, Throwable throwable) {
    }
}
