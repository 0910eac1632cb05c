/*
 * Handles the Weibo user-info response: a non-empty body is parsed as JSON and passed to
 * WeiboPlatform.parseUserInfo, and an SDK exception becomes an authorization error shown by the
 * platform.
 */
package com.garvator.bluesharktv.socialize;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ResourceUtils;

import org.json.JSONObject;

class UserInfoRequestListener implements RequestListener {
  final WeiboPlatform platform;

  UserInfoRequestListener(WeiboPlatform platform) {
    this.platform = platform;
  }

  public void onComplete(String response) {
    try {
      // TextUtils.isEmpty covers null as well, so an empty reply is ignored and login completion
      // is never reported.
      if(!TextUtils.isEmpty(response)) {
        JSONObject json = new JSONObject(response);
        this.platform.parseUserInfo(json);
      }
    } catch (Exception e) {
      // Malformed JSON is only logged, so the login listener is not notified.
      e.printStackTrace();
    }
  }

  public void onWeiboException(WeiboException e) {
    this.platform.showError(new Exception(ResourceUtils.getString2(R.string.error_auth)));
  }
}
