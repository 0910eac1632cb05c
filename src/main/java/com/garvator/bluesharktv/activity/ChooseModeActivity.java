/*
 * Shows a screen with produce and test mode labels from activity_mode. Clicks on both labels reach
 * one onClick method through the generated binding.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

public class ChooseModeActivity extends BaseActivity {

    @Nullable @BindView(R.id.tv_mode_produce) TextView tvProduce;
    @Nullable @BindView(R.id.tv_mode_test) TextView tvText;

    @Override
    protected int getContentView() {
        return R.layout.activity_mode;
    }

    @OnClick({R.id.tv_mode_produce,R.id.tv_mode_test})
    public void onClick(View view) {
        view.getId();
    }
}
