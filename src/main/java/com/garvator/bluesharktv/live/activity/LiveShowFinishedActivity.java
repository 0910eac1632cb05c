/*
 * Shows the host a summary after a live show. The diamond, flower, attention and duration texts
 * come from the LiveShowFinishedEntity passed in the end_info extra. The avatar and name come from
 * the logged-in user in UserSession. The single button returns to the main screen and closes this
 * one.
 */
package com.garvator.bluesharktv.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.entity.LiveShowFinishedEntity;
import com.garvator.bluesharktv.session.UserSession;

public class LiveShowFinishedActivity extends BaseActivity {
    @BindView(R.id.img_avatar)
    SimpleDraweeView mImgAvatar;
    @BindView(R.id.tv_anchor_name)
    TextView mTvAnchorName;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_diamond)
    TextView mTvDiamod;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_flowers)
    TextView mTvFlowers;

    @Override
    protected int getContentView() {
        return R.layout.activity_live_show_finished;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isSetBlack = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        LiveShowFinishedEntity liveShowFinishedEntity = (LiveShowFinishedEntity) getIntent().getSerializableExtra("end_info");
        // Each count falls back to "0" when the entity's value is null or empty, which
        // TextUtils.isEmpty treats alike; the duration falls back to a zero-duration text instead.
        this.mTvDiamod.setText(TextUtils.isEmpty(liveShowFinishedEntity.getLanzuan()) ? "0" : liveShowFinishedEntity.getLanzuan());
        this.mTvFlowers.setText(TextUtils.isEmpty(liveShowFinishedEntity.getAddFlower()) ? "0" : liveShowFinishedEntity.getAddFlower());
        this.mTvAttention.setText(TextUtils.isEmpty(liveShowFinishedEntity.getRelation()) ? "0" : liveShowFinishedEntity.getRelation());
        this.mTvDuration.setText(TextUtils.isEmpty(liveShowFinishedEntity.getTime()) ? "0时0分0秒" : liveShowFinishedEntity.getTime());
        this.mImgAvatar.setImageURI(UserSession.getInstance().getUser().getIcon());
        this.mTvAnchorName.setText(UserSession.getInstance().getUser().getNickName());
    }

    @OnClick({2131624186})
    protected void handleClick(View v) {
        // openMainWithUrl is given null, and finish removes this screen so back does not return to
        // it.
        ActivityNavigator.openMainWithUrl(null);
        finish();
    }
}
