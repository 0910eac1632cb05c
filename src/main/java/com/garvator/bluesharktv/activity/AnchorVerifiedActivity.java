/*
 * Shows the approved state of an anchor verification. initData sets a fixed image, status text and
 * tip, and update adds the info text from verifyEntity. The download button opens verifyEntity's
 * Android URL through an ACTION_VIEW intent. verifyEntity, imv_verify and the status and tip views
 * come from BaseVerifyActivity. When the URL is empty, the tip and the download row are hidden.
 */
package com.garvator.bluesharktv.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseVerifyActivity;
import com.garvator.bluesharktv.my.network.entity.AuthDetailEntity;

public class AnchorVerifiedActivity extends BaseVerifyActivity {

    @Nullable @BindView(R.id.tv_info) protected TextView tv_info;
    @Nullable @BindView(R.id.rl_downloadinfo) protected RelativeLayout rl_downloadinfo;

    private AuthDetailEntity detailEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_anchorverified;
    }

    @Override
    protected void initData() {
        super.initData();
        // These image and string resources are the approved variants; AnchorVerifyingActivity sets
        // the pending ones on the same base views.
        imv_verify.setImageResource(R.mipmap.anchor_verified);
        tv_verify_status.setText(R.string.anchor_verify_status1);
        tv_verify_tip.setText(R.string.anchor_verify_tip2);
    }

    @OnClick({R.id.btn_download})
    protected void onClick(View view) {
        if (view.getId() == R.id.btn_download) {
            download();
        }
    }

    private void download() {
        // Without a loaded verifyEntity the click does nothing.
        if(verifyEntity!=null){
            Uri uri = Uri.parse(verifyEntity.getAndroidUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Fills the info text from verifyEntity; a null entity leaves the screen as initData set it.
     */
    @Override
    protected void update() {
        if(verifyEntity!=null){
            tv_info.setText(verifyEntity.getInfo());
            // A null or empty URL hides both the tip and the download row, so the button is not
            // offered when there is nothing to open.
            if(TextUtils.isEmpty(verifyEntity.getAndroidUrl())){
                tv_verify_tip.setVisibility(View.GONE);
                rl_downloadinfo.setVisibility(View.GONE);
            }
        }
    }
}
