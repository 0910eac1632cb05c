/*
 * Shows verification details. initData sets the title and shows a loader, and the result arrives
 * through the ResultListener callbacks. On success the entity is stored and three lines are filled
 * from formatted string resources. The subclass then fills the rest in update, and only after that
 * is the content panel shown. Errors go to onToastError.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.VerifyEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public abstract class BaseVerifyActivity extends BaseActivity implements ResultListener<VerifyEntity> {

    @Nullable
    @BindView(R.id.imv_verify)
    protected ImageView imv_verify;
    @Nullable
    @BindView(R.id.tv_verify_status)
    protected TextView tv_verify_status;
    @Nullable
    @BindView(R.id.tv_verify_name)
    protected TextView tv_verify_name;
    @Nullable
    @BindView(R.id.tv_verify_number)
    protected TextView tv_verify_number;
    @Nullable
    @BindView(R.id.tv_verify_date)
    protected TextView tv_verify_date;
    @Nullable
    @BindView(R.id.tv_verify_tip)
    protected TextView tv_verify_tip;
    @Nullable
    @BindView(R.id.rl_layout)
    protected RelativeLayout rl_layout;

    /**
     * Last successful result, set before update runs so that subclasses can read it there.
     */
    protected VerifyEntity verifyEntity;

    @Override
    protected void initData() {
        super.initData();
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.anchor_verify_title);
        showLoader();
    }

    @Override
    public void onSuccess(VerifyEntity verifyEntity) {
        closeLoader();
        this.verifyEntity = verifyEntity;
        // Each resource string is a format pattern taking one value: the name, the ID card number
        // and the authorisation date.
        tv_verify_name.setText(String.format(getResources().getString(R.string.anchor_verify_name), verifyEntity.getRealname()));
        tv_verify_number.setText(String.format(getResources().getString(R.string.anchor_verify_number), verifyEntity.getIdentitycard()));
        tv_verify_date.setText(String.format(getResources().getString(R.string.anchor_verify_date), verifyEntity.getAuthDate()));
        update();
        rl_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable ex) {
        onToastError(ex);
    }

    protected abstract void update();
}
