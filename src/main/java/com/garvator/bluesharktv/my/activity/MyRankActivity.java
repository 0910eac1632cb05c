/*
 * Shows the user's level screen. initView sets the title and header colours. initData fetches the
 * level through MyApi.loadLevel and fills the level text, the progress ring and the two point
 * counts. Tapping the detail row opens RankPrivilegeDetail.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.LevelEntity;
import com.garvator.bluesharktv.my.view.RoundProgress;

public class MyRankActivity extends BaseActivity {
    @Nullable
    @BindView(R.id.progress)
    RoundProgress progress;
    @Nullable
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @Nullable
    @BindView(R.id.tv_current_point)
    TextView tvCurPoint;
    @Nullable
    @BindView(R.id.tv_need_point)
    TextView tvNeedPoint;

    @Override
    protected int getContentView() {
        return R.layout.activity_myrank;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的等级");
        setTitleColor(R.color.white);
        titleContainer.setBackgroundColor(getResources().getColor(R.color.color_2d2b3f));
    }

    @Override
    protected void initData() {
        super.initData();
        MyApi.loadLevel(new ResultCallback<LevelEntity>() {
            @Override
            public void onSuccess(LevelEntity data, int requestCode) {
                tvLevel.setText(data.getLevel());
                // The ring's maximum is current points plus points still needed; for example,
                // point "30" and needPoint "70" show 30 of 100. Integer.parseInt throws
                // NumberFormatException on a null or non-numeric string, and that exception is not
                // caught inside this callback.
                progress.setProgress(Integer.parseInt(data.getPoint()), Integer.parseInt(data.getPoint()) + Integer.parseInt(data.getNeddPoint()));
                tvCurPoint.setText(data.getPoint());
                tvNeedPoint.setText(data.getNeddPoint());
            }

            @Override
            public void onFail(RequestError error, int requestCode) {
                // On failure the error's toString() is shown as a toast, and the views keep their
                // layout defaults.
                showToast(error.toString());
            }
        });
    }

    @OnClick({R.id.ll_rank_detail})
    public void onClick(View view){
        // Only ll_rank_detail is handled; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.ll_rank_detail:
                next(RankPrivilegeDetail.class);
                break;
        }
    }
}
