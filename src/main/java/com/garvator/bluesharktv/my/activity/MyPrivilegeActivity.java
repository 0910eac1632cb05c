/*
 * Shows the privileges screen with a VIP button whose state comes from the server. request() runs
 * from initData and again on every onResume, so the button is refreshed each time the screen comes
 * back, for example after returning from VIPActivity. When the request succeeds it makes the
 * button either an enabled "开通VIP" action or a disabled "已开通" label.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.PrivilegeEntity;

public class MyPrivilegeActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @Nullable
    @BindView(R.id.tv_privilege_vip)
    TextView vip;

    @Override
    protected int getContentView() {
        return R.layout.activity_privilege;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的特权");
        // The button starts unclickable, so it does nothing until request() reports the VIP state.
        vip.setClickable(false);
    }

    @OnClick({R.id.tv_privilege_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privilege_vip:
                next(VIPActivity.class);
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        request();
    }

    private void request() {
        MyApi.loadPrivilege(new ResultCallback<PrivilegeEntity>() {
            @Override
            public void onSuccess(PrivilegeEntity data, int action) {
                if (data != null) {
                    // Only an isOpen of exactly "0" enables the button and opens VIPActivity on
                    // tap. Any other value, such as "1", shows the gray opened state.
                    if (data.getIsOpen().equals("0")) {
                        vip.setClickable(true);
                        vip.setText("开通VIP");
                        vip.setBackgroundResource(R.drawable.bg_round_blue);
                    } else {
                        vip.setClickable(false);
                        vip.setText("已开通");
                        vip.setBackgroundResource(R.drawable.bg_round_gray);
                    }
                }

            }

            @Override
            public void onFail(RequestError error, int action) {
                // On failure only a toast is shown. The button keeps its earlier state, which on
                // first load is the unclickable one set in initView.
                showToast(error.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        request();
    }
}
