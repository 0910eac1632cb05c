/*
 * Either of two click targets asks the server for the companion app's version, and a result with a
 * non-empty address goes to UpdateLiveController. The clickable flag allows one version request in
 * flight at a time. It is cleared after the request is issued and set again by either callback.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.controller.UpdateLiveController;
import com.garvator.bluesharktv.entity.VersionLiveEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public class LiveRecorderActivity extends BaseActivity {

    /**
     * Shared by both click targets and both callbacks, and set back to true on success or error.
     */
    boolean clickable = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_live_down;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("蓝鲨伴侣");
    }

    @Nullable
    @OnClick({R.id.btn_live_down, R.id.v_click})
    protected void OnClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_live_down:
            case R.id.v_click:
                // A tap while a request is pending is ignored.
                if (!clickable) {
                    return;
                }
                ApiClient.getInstance().getLiveVersion(null, new ResultListener<VersionLiveEntity>() {
                    @Override
                    public void onError(Throwable throwable) {
                        onToastError(throwable);
                        clickable = true;
                    }

                    @Override
                    public void onSuccess(VersionLiveEntity entity) {
                        clickable = true;
                        // A null entity or an empty address ends quietly and only re-enables
                        // clicks.
                        if(entity != null && !TextUtils.isEmpty(entity.getAddress())){
                            // The controller receives the view that was originally clicked.
                            new UpdateLiveController(LiveRecorderActivity.this, entity).onClick(v);
                        }
                    }
                });
                // Lowered after the request is issued, so further taps are refused until a
                // callback answers.
                clickable = false;
                break;
        }
    }

}
