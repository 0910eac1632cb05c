/*
 * Shows the bound phone number from the "USER_TELPHONE" extra, masked, in a text view.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

public class MobileBandSuccessActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.tv_band_success_telphone)
    TextView tvTelphone;

    @Override
    protected int getContentView() {
        return R.layout.activity_mobile_band_success;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        String telphone = getIntent().getStringExtra("USER_TELPHONE");
        // Only an 11-character value is shown, as its first 3 chars, then five asterisks, then the
        // chars from index 8 on. For example, 12345678901 becomes 123*****901, and any other
        // length leaves the view unchanged.
        if (!TextUtils.isEmpty(telphone) && telphone.length() == 11) {
            tvTelphone.setText("手机号 " + telphone.substring(0, 3) + "*****" + telphone.substring(8));
        }
    }
}
