/*
 * Outcome callback for a Weibo share request: success saves the returned token and reports
 * completion to the platform's share listener, while an SDK error or a cancel reports a share
 * cancel.
 */
package com.garvator.bluesharktv.socialize;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboShareAuthCallback extends WeiboPlatform.WeiboAuthCallback {
  final WeiboPlatform platform;

  WeiboShareAuthCallback(WeiboPlatform platform) {
    platform.super();
    this.platform = platform;
  }

  public void handleAuthBundle(Bundle bundle) {
    Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
    // Saved with the application context, the same context share uses to restore the token.
    TokenStore.saveToken(this.platform.activityRef.get().getApplicationContext(), token);
    if(this.platform.listener != null) {
      this.platform.listener.onShareCompleted();
    }

  }

  public void onWeiboException(WeiboException e) {
    // The inherited handling runs first, showing the authorization error and notifying any login
    // listener, before the share listener hears of the cancel.
    super.onWeiboException(e);
    if(this.platform.listener != null) {
      this.platform.listener.onShareCancel();
    }

  }

  /**
   * Overrides the inherited cancel, so no error message is shown and the login listener is not
   * notified.
   */
  public void onCancel() {
    if(this.platform.listener != null) {
      this.platform.listener.onShareCancel();
    }

  }
}
