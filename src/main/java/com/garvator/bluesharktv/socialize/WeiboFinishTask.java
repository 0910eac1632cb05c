/*
 * Delayed task that ends WeiboActivity after a successful share, returning RESULT_OK with
 * intent_result set to true.
 */
package com.garvator.bluesharktv.socialize;

import android.app.Activity;
import android.content.Intent;

class WeiboFinishTask implements Runnable {
  final WeiboShareCallback owner;

  WeiboFinishTask(WeiboShareCallback owner) {
    this.owner = owner;
  }

  public void run() {
    this.owner.activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("intent_result", true));
    this.owner.activity.finish();
  }
}
