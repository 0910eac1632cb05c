/*
 * Base for verification screens. It receives a VerifyEntity through ResultListener, stores it, and
 * fills the name, ID-number and date labels from string-resource format templates. The subclass's
 * update then handles the rest, and rl_layout is made visible last. Errors are passed to
 * onToastError.
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.entity.VerifyEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public abstract class BaseVerifyFragment extends BaseFragment implements ResultListener<VerifyEntity> {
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
    protected VerifyEntity verifyEntity;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onSuccess(VerifyEntity verifyEntity) {
        // The entity is stored before update runs, so the subclass can read verifyEntity there.
        // rl_layout is shown only after the labels are filled.
        this.verifyEntity = verifyEntity;
        tv_verify_name.setText(String.format(getResources().getString(R.string.anchor_verify_name), verifyEntity.getRealname()));
        tv_verify_number.setText(String.format(getResources().getString(R.string.anchor_verify_number), verifyEntity.getIdentitycard()));
        tv_verify_date.setText(String.format(getResources().getString(R.string.anchor_verify_date), verifyEntity.getAuthDate()));
        update();
        rl_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Subclass hook called after the three labels are set and before the layout is shown.
     * imv_verify, tv_verify_status and tv_verify_tip are not set here.
     */
    protected abstract void update();

    @Override
    public void onError(Throwable e) {
        onToastError(e);
    }


}
