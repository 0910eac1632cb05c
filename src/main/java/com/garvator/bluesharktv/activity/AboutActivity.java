/*
 * Shows an about screen with the app's name and version. A long press on the icon shows, in a
 * toast, the "UMENG_CHANNEL" value that AppUtils reads with this activity as context. The
 * generated AboutActivity_ViewBinding fills the view fields and wires the long press, and initView
 * writes the title and texts into those fields.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.navigation.AppUtils;

public class AboutActivity extends BaseActivity {

    @Nullable @BindView(R.id.versionName)protected TextView versionName;
    @Nullable @BindView(R.id.appName)protected TextView appName;

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("关于");
        appName.setText(getString(R.string.app_name));
        // The version string from AppUtils.getVersionName is shown after a fixed label.
        versionName.setText("当前版本  "+AppUtils.getVersionName());
    }

    /**
     * Returning true consumes the long press, so the icon does not also deliver a normal click for
     * the same touch.
     */
    @OnLongClick(R.id.imv_icon) protected boolean onLongClick(View view) {
        ToastUtils.showLongText(AppUtils.getMetaDataString(this, "UMENG_CHANNEL"));
        return true;
    }
}
