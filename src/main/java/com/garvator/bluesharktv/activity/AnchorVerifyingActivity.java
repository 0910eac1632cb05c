/*
 * Shows the pending state of anchor verification, with its own layout, image and status texts set
 * once in initData. Its update does nothing, so data the base class loads leaves this screen as
 * initData set it.
 */
package com.garvator.bluesharktv.activity;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseVerifyActivity;

public class AnchorVerifyingActivity extends BaseVerifyActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_anchorverifying;
    }

    @Override
    protected void initData() {
        super.initData();
        imv_verify.setImageResource(R.mipmap.anchor_verifiing);
        tv_verify_status.setText(R.string.anchor_verify_status);
        tv_verify_tip.setText(R.string.anchor_verify_tip);
    }

    @Override
    protected void update() {

    }
}
