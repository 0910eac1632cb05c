/*
 * Auth callback for Weibo login: it parses the returned bundle into the platform's access token,
 * saves the token, then requests the user's profile.
 */
package com.garvator.bluesharktv.socialize;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class WeiboLoginCallback extends WeiboPlatform.WeiboAuthCallback {
  final WeiboPlatform platform;

  WeiboLoginCallback(WeiboPlatform platform) {
    // WeiboAuthCallback is an inner class, so its constructor needs the enclosing WeiboPlatform,
    // supplied through this qualified super call.
    platform.super();
    this.platform = platform;
  }

  public void handleAuthBundle(Bundle bundle) {
    this.platform.accessToken = Oauth2AccessToken.parseAccessToken(bundle);
    TokenStore.saveToken(this.platform.activityRef.get(), this.platform.accessToken);
    // Runs only after accessToken is assigned, because fetchUserInfo reads the uid and token from
    // it.
    this.platform.fetchUserInfo();
  }
}
