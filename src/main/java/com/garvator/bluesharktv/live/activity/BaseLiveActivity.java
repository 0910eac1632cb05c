/*
 * Abstract base that live-room screens can extend; its onDestroy only passes through to the
 * parent.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;

public abstract class BaseLiveActivity extends BaseFragmentActivity{

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
