/*
 * Shows two timed text banners, and only in portrait orientation: one for a gift sent to an
 * anchor, and one for a wish-light event at a given level. Each banner is built from colored
 * spans. In some cases a banner is made clickable: the click notifies the child-click listener and
 * then opens a room, unless setViewMode has marked the viewer as HOST. A banner becomes visible
 * for a 10-second countdown, and each banner uses its own TimerManager task name. A call made
 * while a banner is already visible replaces its text but does not restart its countdown.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.navigation.NoUnderlineClickableSpan;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class LiveNoticeView extends BaseFrameLayout{
    @BindView(R.id.tv_fish_notice)
    TextView tv_fish_notice;
    @BindView(R.id.tv_light_notice)
    TextView tv_light_notice;

    /**
     * Defaults to AUDIENCE. The banner click handlers act only when this is not HOST.
     */
    RoomRoles.Role mViewMode = RoomRoles.Role.AUDIENCE;

    public LiveNoticeView(Context context) {
        super(context);
    }

    public LiveNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_live_notice;
    }

    /**
     * Only isGiftLightEnable gates the call here; the other arguments are passed on to
     * showLightNotice unchanged.
     */
    public void updateLightTime(final ChatLightMsg lightMsg, boolean isConsume, boolean isDiscountBarLiving, boolean isGiftLightEnable) {
        if (isGiftLightEnable) {
            showLightNotice(lightMsg,isConsume, isDiscountBarLiving);
        }
    }

    public void setViewMode(RoomRoles.Role role){
        mViewMode = role;
    }

    /**
     * Does nothing in landscape or when the sender name is empty. The text and spans depend on the
     * sender and anchor names being non-null.
     */
    public void showFishNotice(final ChatGiftMsg msg,boolean isClickable){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !TextUtils.isEmpty(msg.getSendName())) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The clickable branch sets a different background and a click handler. The other
            // branch sets the click listener to null, so a handler from an earlier clickable
            // notice does not stay attached.
            if(isClickable) {
                builder.append(msg.getSendName() + "送给" + msg.getAnchorNickname() + "一条美人鱼，点击围观抢福利~");
                tv_fish_notice.setBackgroundResource(R.drawable.bg_notice_mry);
                tv_fish_notice.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A host's click does nothing. For others, the listener is notified with
                        // (1, 0) before navigation, and navigation runs only when the message has
                        // a room id.
                        if (mViewMode != RoomRoles.Role.HOST) {
                            if (onChildViewClickListener != null) {
                                onChildViewClickListener.onChildViewClick(v, 1, 0);
                            }
                            if(!TextUtils.isEmpty(msg.getRoomId())) {
                                ActivityNavigator.openLiveRoom(getContext(), msg.getRoomId(), msg.getRtmpHd(), "", msg.getOnP2p(),msg.getRoomType(), 0);
                            }
                        }
                    }
                });
            }else{
                builder.append(msg.getSendName() + "送给"+msg.getAnchorNickname()+"一条美人鱼");
                tv_fish_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                tv_fish_notice.setOnClickListener(null);
            }
            // The four spans split the text by name lengths, with the two-character connector
            // between the names. Example: sender length 3 and anchor length 4 give cyan [0,3),
            // white [3,5), cyan [5,9) and white [9,end). Both branches start with the same prefix,
            // so the offsets hold either way.
            builder.setSpan(new NoUnderlineClickableSpan(R.color.color_00FFFF, getContext()), 0, msg.getSendName().length(), 0);
            builder.setSpan(new NoUnderlineClickableSpan(R.color.white, getContext()), msg.getSendName().length(), msg.getSendName().length() + 2, 0);
            builder.setSpan(new NoUnderlineClickableSpan(R.color.color_00FFFF, getContext()), msg.getSendName().length() + 2, msg.getSendName().length() + 2 + msg.getAnchorNickname().length(), 0);
            builder.setSpan(new NoUnderlineClickableSpan(R.color.white, getContext()), msg.getSendName().length() + 2 + msg.getAnchorNickname().length(), builder.length(), 0);
            tv_fish_notice.setText(builder);
            // The banner is shown and timed only when it is hidden. If it is already visible, only
            // its text and click behavior change, and it still disappears when the first countdown
            // ends.
            if(tv_fish_notice.getVisibility() == View.GONE || tv_fish_notice.getVisibility() == View.INVISIBLE ){
                tv_fish_notice.setVisibility(VISIBLE);
                // The callback receives the seconds remaining. Only the final tick at 0 hides the
                // banner.
                TimerManager.getInstance().setTimerCallback("TASK_MRY_NOTICE", new TimerManager.TimerCallback() {
                    @Override
                    public void onTimerBack(int surplusSeconds) {
                        if(surplusSeconds == 0){
                            tv_fish_notice.setVisibility(View.GONE);
                        }
                    }
                });
                // Starts 10 seconds under this task name, which is separate from the light
                // banner's, so the two banners time out independently.
                TimerManager.getInstance().startCountdown("TASK_MRY_NOTICE",10);
            }

        }
    }

    /**
     * Runs only when isConsume is true and the device is in portrait. Levels 3 and 2 get their own
     * texts, and any other level gets the generic text with no click. In the discount-bar case at
     * level 3 or 2, the banner becomes clickable and opens the live game. When that case has no
     * anchor name, the banner is neither shown nor timed.
     */
    public void showLightNotice(final ChatLightMsg msg, boolean isConsume, boolean isDiscountBarLiving){
        if(isConsume) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Cleared only on the discount-bar path when the anchor name is empty, because
                // that banner cannot be built without the name.
                boolean showNotice = true;
                if (msg.getXydlevel() == 3) {
                    if(isDiscountBarLiving){
                        if(!TextUtils.isEmpty(msg.getAnchorNickName())) {
                            // Only the anchor name is cyan. The white span covers the two spaces
                            // and the rest; for example, a name of length 5 gives cyan [0,5) and
                            // white [5,end).
                            SpannableStringBuilder builder = new SpannableStringBuilder(msg.getAnchorNickName() + "  开启魔法许愿灯，点击围观~");
                            builder.setSpan(new NoUnderlineClickableSpan(R.color.color_00FFFF, getContext()), 0, msg.getAnchorNickName().length(), 0);
                            builder.setSpan(new NoUnderlineClickableSpan(R.color.white, getContext()), msg.getAnchorNickName().length(), builder.length(), 0);
                            tv_light_notice.setBackgroundResource(R.drawable.bg_notice_mry);
                            tv_light_notice.setText(builder);
                            tv_light_notice.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mViewMode != RoomRoles.Role.HOST) {
                                        if (onChildViewClickListener != null) {
                                            onChildViewClickListener.onChildViewClick(v, 1, 0);
                                        }
                                        if(!TextUtils.isEmpty(msg.getRoomId())) {
                                            // Unlike the gift banner, this click opens the live
                                            // game through openLiveGame, which takes no room type.
                                            ActivityNavigator.openLiveGame(getContext(), msg.getRoomId(), msg.getRtmpHd(), "", msg.getOnP2p(), 0);
                                        }
                                    }
                                }
                            });
                        }else{
                            showNotice = false;
                        }
                    }else {
                        tv_light_notice.setText("魔法许愿灯开启，发送\"666\"有机会中奖");
                        tv_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                        tv_light_notice.setOnClickListener(null);
                    }
                }else if(msg.getXydlevel() == 2){
                    if(isDiscountBarLiving){
                        if(!TextUtils.isEmpty(msg.getAnchorNickName())) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(msg.getAnchorNickName() + "  开启七彩许愿灯，点击围观~");
                            builder.setSpan(new NoUnderlineClickableSpan(R.color.color_00FFFF, getContext()), 0, msg.getAnchorNickName().length(), 0);
                            builder.setSpan(new NoUnderlineClickableSpan(R.color.white, getContext()), msg.getAnchorNickName().length(), builder.length(), 0);
                            tv_light_notice.setBackgroundResource(R.drawable.bg_notice_mry);
                            tv_light_notice.setText(builder);
                            tv_light_notice.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mViewMode != RoomRoles.Role.HOST) {
                                        if (onChildViewClickListener != null) {
                                            onChildViewClickListener.onChildViewClick(v, 1, 0);
                                        }
                                        if(!TextUtils.isEmpty(msg.getRoomId())) {
                                            ActivityNavigator.openLiveGame(getContext(), msg.getRoomId(), msg.getRtmpHd(), "", msg.getOnP2p(), 0);
                                        }
                                    }
                                }
                            });
                        }else{
                            showNotice = false;
                        }
                    }else {
                        tv_light_notice.setText("七彩许愿灯开启，发送\"666\"有机会中奖");
                        tv_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                        tv_light_notice.setOnClickListener(null);
                    }
                }else{
                    tv_light_notice.setText("普通许愿灯开启，发送\"666\"有机会中奖");
                    tv_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                    tv_light_notice.setOnClickListener(null);
                }
                // Uses the same rule as the gift banner: it is shown and timed only from a hidden
                // state, with a 10-second countdown under its own task name.
                if(showNotice){
                    if(tv_light_notice.getVisibility() == View.GONE || tv_light_notice.getVisibility() == View.INVISIBLE ){
                        tv_light_notice.setVisibility(VISIBLE);
                        TimerManager.getInstance().setTimerCallback("TASK_XYD_NOTICE", new TimerManager.TimerCallback() {
                            @Override
                            public void onTimerBack(int surplusSeconds) {
                                if(surplusSeconds == 0){
                                    tv_light_notice.setVisibility(View.GONE);
                                }
                            }
                        });
                        TimerManager.getInstance().startCountdown("TASK_XYD_NOTICE",10);
                    }
                }
            }
        }
    }

}
