/*
 * Share listener used by WeiboActivity: completion closes the activity three seconds later through
 * WeiboFinishTask, and a cancel shows a toast and finishes at once.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.os.Handler;

import com.garvator.bluesharktv.common.util.ToastUtils;

class WeiboShareCallback implements ShareHandler.ShareListener {
  final WeiboActivity activity;

  WeiboShareCallback(WeiboActivity activity) {
    this.activity = activity;
  }

  public void onShareCompleted() {
    (new Handler()).postDelayed(new WeiboFinishTask(this), 3000L);
  }

  public void onShareCancel() {
    ToastUtils.showLongText("取消");
    // A cancel also returns OK, only without the intent_result extra.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
