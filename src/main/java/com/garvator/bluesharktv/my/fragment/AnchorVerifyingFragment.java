/*
 * Shows the in-review state of the anchor certification by reusing the base verify layout's image
 * and two text views.
 */
package com.garvator.bluesharktv.my.fragment;

import com.garvator.bluesharktv.R;

/**
 * 主播 --> 认证中
 */

public class AnchorVerifyingFragment extends BaseVerifyFragment {


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_anchorverifing;
    }

    @Override
    protected void update() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the base initialization and then overwrites the shared views with in-review
        // content.
        imv_verify.setImageResource(R.mipmap.anchor_verifiing);
        tv_verify_status.setText(R.string.anchor_verify_status);
        tv_verify_tip.setText(R.string.anchor_verify_tip);
    }


}
