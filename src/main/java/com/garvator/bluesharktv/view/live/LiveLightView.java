/*
 * Shows the wish-lamp panel: a round progress bar, a stage image and a remaining-amount text.
 * updateLiveLight maps the room's contribution value onto three level thresholds. updateLightTime
 * switches the panel to a countdown and, through the shared isCountdown flag, holds off those
 * updates. The entity kept by updateLiveLight is reused when the countdown reaches zero, and it is
 * handed to UserLightActivity when the panel is clicked.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.UserLightActivity;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.progressbar.RoundProgressBar;

/**
 * 许愿灯
 */
public class LiveLightView extends BaseFrameLayout {

    @Nullable
    @BindView(R.id.roundProgressBar)
    protected RoundProgressBar roundProgressBar;

    @Nullable
    @BindView(R.id.imv_light)
    protected ImageView imv_light;

    @Nullable
    @BindView(R.id.tv_light)
    protected TextView tv_light;

    @Nullable
    @BindView(R.id.rl_light)
    protected RelativeLayout rl_light;

    @Nullable
    @BindView(R.id.light_rl)
    protected LinearLayout light_rl;

    private LiveRoomInfoEntity entity;

    private SpannableStringBuilder ssb =null;
    private String tempStr =null;
    private String roomId;
    /**
     * True from the first countdown message until one arrives with zero time left; while true,
     * updateLiveLight stores data but leaves the display alone.
     */
    private boolean isCountdown;

    public LiveLightView(Context context) {
        super(context);
    }

    public LiveLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int layoutId() {
        return R.layout.live_light_view;
    }

    public void updateLiveLight(LiveRoomInfoEntity entity){
        if(entity ==null)
            return;
        // Saved before the level check, so the click and the end of a countdown see the latest
        // data even when it is not drawn.
        this.entity = entity;//保存数据对象
        // Every threshold must be nonzero, since stage one divides by level1; with any level at 0
        // the panel is neither shown nor updated.
        if(entity.getLevel1() == 0 || entity.getLevel2() == 0 || entity.getLevel3() == 0)
            return;
        light_rl.setVisibility(VISIBLE);
        if (isCountdown) {
            return;
        }
        // offset is the amount still needed for the next threshold; progress is the percentage
        // through the current stage.
        int offset = entity.getLevel1();
        int progress;
        if(entity.getContributionValue()==0 || entity.getContributionValue() < entity.getLevel1()) {//许愿灯1阶段[0, 级别1)
            // Example: level1 100 and contribution 30 give progress 30 and offset 70.
            progress = entity.getContributionValue() * 100 / entity.getLevel1();
            imv_light.setImageResource(R.mipmap.live_light_1);
            if(entity.getLevel1() > 0){
                offset = entity.getLevel1()-entity.getContributionValue();
            }
        }else if (entity.getContributionValue() >= entity.getLevel1() && entity.getContributionValue() < entity.getLevel2()) {//许愿灯2阶段[级别1，级别2)
            imv_light.setImageResource(R.mipmap.live_light_2);
            tv_light.setText(String.format("还差%d", entity.getLevel2() - entity.getContributionValue()));
            if(entity.getLevel2()>entity.getLevel1()){
                offset = entity.getLevel2()-entity.getContributionValue();
                // Example: levels 100 and 200 with contribution 150 give progress 50 and offset
                // 50; equal levels leave progress 0 and offset at level1.
                progress = (entity.getContributionValue()- entity.getLevel1()) * 100 / (entity.getLevel2() - entity.getLevel1());
            }else{
                progress = 0;
            }
        }else if (entity.getContributionValue() >= entity.getLevel2()) {//许愿灯3阶段[级别2，级别3)
            progress = 100;
            offset = 0;
            imv_light.setImageResource(R.mipmap.live_light_3);
            // Example: levels 200 and 300 with contribution 250 give progress 50 and offset 50; at
            // 300 or more the bar stays full with offset 0.
            if(entity.getLevel3()>entity.getLevel2()){
                if(entity.getContributionValue()<entity.getLevel3()){
                    offset = entity.getLevel3()-entity.getContributionValue();
                    progress = (entity.getContributionValue()- entity.getLevel2()) * 100 / (entity.getLevel3() - entity.getLevel2());
                }else{
                    progress = 100;
                    offset = 0;
                }
            }
        }else{
            progress = 0;
        }
        // With nothing left to reach, the completion text is set only once contribution reaches
        // level3; otherwise the text already shown stays.
        if(offset<=0 && entity.getContributionValue()!=0){
            if(entity.getContributionValue()>=entity.getLevel3()){
                tv_light.setText("全部愿望达成");
            }

        }else {
            tempStr = "还差" + offset;
            ssb = new SpannableStringBuilder(tempStr);
            // Colors the first two characters, the 还差 prefix, and leaves the number in the default
            // color.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_text_bg)), 0, 2, 0);
            tv_light.setText(ssb);
        }
        roundProgressBar.setProgress(progress);

    }


    /** 许愿灯倒计时时间*/
    public void updateLightTime(ChatLightMsg msg){
        // Countdown messages show the panel even when updateLiveLight has not drawn it.
        light_rl.setVisibility(VISIBLE);
        if(msg.getXydlevel()<3){
            roomId = msg.getRoomId();
        }
        // Set before the time check, so a message with negative time still suspends
        // updateLiveLight without changing the display.
        isCountdown = true;
        if (msg.getXydtimes() >= 0) {
            if(msg.getXydlevel() == 2){
                imv_light.setImageResource(R.mipmap.live_light_2);
            }else if(msg.getXydlevel() == 3){
                imv_light.setImageResource(R.mipmap.live_light_3);
            }else if(msg.getXydlevel() == 1){
                imv_light.setImageResource(R.mipmap.live_light_1);
            }
            roundProgressBar.setProgress(100);
            tv_light.setText(String.format("许愿倒计时: %s", AppUtils.formatDuration(msg.getXydtimes())));
        }
        // At zero the countdown text has just been drawn; the flag is then cleared and the saved
        // entity redraws the stage progress over it.
        if(msg.getXydtimes() == 0&& entity!= null){
            isCountdown = false;
            updateLiveLight(entity);
        }
    }

    public void setViewEnable(boolean enable){
        // A disabled rl_light does not perform clicks, so this also stops onClick from opening the
        // detail screen.
        rl_light.setEnabled(enable);
    }


    @OnClick({R.id.rl_light})
    protected void onClick(View view) {
        if(view.getId() == R.id.rl_light){
            Intent intent = new Intent(getContext(), UserLightActivity.class);
            // Passes the last saved entity, which is null if updateLiveLight has never received
            // one.
            intent.putExtra("LIVE_CONTRIBUTIONVALUE", entity);
            getContext().startActivity(intent);
        }
    }


}
