/*
 * Shows the banner that announces a viewer entering the room. showInRoom first fills the banner
 * through updateInRoomEffectView with the avatar, the coloured name, the VIP badge and background,
 * and the rank. It then calls translateIn, which makes the banner visible and slides it in. When
 * the slide ends, a countdown on the shared TimerManager under the key "TASK_IN_ROOM" hides the
 * banner. A new arrival restarts that countdown, so the banner stays up until a full countdown
 * runs with no new entrant.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.common.util.Base64Codec;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.common.widget.RankView;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 入场特效
 */
public class LiveInRoomEffectView extends BaseFrameLayout {

    @BindView(R.id.riv_combos_head)
    @Nullable
    ImageView rivHead;
    @BindView(R.id.tv_combos_name)
    @Nullable
    TextView tvName;
    @BindView(R.id.item_rank_level)
    @Nullable
    RankView item_rank_level;
    @BindView(R.id.riv_combos_vip)
    @Nullable
    ImageView riv_combos_vip;
    @BindView(R.id.riv_combos_rl)
    @Nullable
    LinearLayout riv_combos_rl;

    /**
     * The layout's own background for the banner row. A non-VIP message restores it after a VIP
     * message has replaced it.
     */
    private Drawable rlDefaultBackground;
    /**
     * Records that rlDefaultBackground has been captured, so that later captures are skipped. A
     * null background can be valid, so the drawable alone cannot show this.
     */
    private boolean rlBackgroundSaved;


    public LiveInRoomEffectView(Context context) {
        super(context);
    }

    public LiveInRoomEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_inroom_item;
    }

    /**
     * The order matters: the content is filled before the slide starts, so the banner never shows
     * the previous entrant's data while it moves in.
     */
    public void showInRoom(ChatMsg msg) {
        updateInRoomEffectView(msg);
        translateIn(getContext(), riv_combos_rl);
    }

    private void translateIn(Context context, final View view) {
        view.setVisibility(View.VISIBLE);
        Animation animationIn = AnimationUtils.loadAnimation(context, R.anim.translate_right_in);
        animationIn.setDuration(800);
        if (animationIn != null) {
            animationIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Removing the countdown left by an earlier banner stops that timer from
                    // hiding this banner while it is still sliding in.
                    TimerManager.getInstance().removeTimer("TASK_IN_ROOM");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each call registers the callback under the same key, so the latest banner's
                    // callback takes the place of any earlier one.
                    TimerManager.getInstance().setTimerCallback("TASK_IN_ROOM", new TimerManager.TimerCallback() {
                        @Override
                        public void onTimerBack(int timerTick) {
                            // The banner is hidden only when the countdown reaches zero. Earlier
                            // ticks leave it visible.
                            if (timerTick <= 0) {
                                view.setVisibility(View.GONE);
                            }
                        }
                    });
                    TimerManager.getInstance().startCountdown("TASK_IN_ROOM", 5);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animationIn);
        }
    }

    public void updateInRoomEffectView(ChatMsg msg) {

        // The icon address arrives Base64-encoded. It is decoded to bytes and turned into a String
        // with the platform's default charset before Glide loads it.
        String userIcon = new String(Base64Codec.decode(msg.getUserIcon()));
        Glide.with(getContext()).load(userIcon)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.icon_default_header)
                .into(new BitmapImageViewTarget(rivHead) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        rivHead.setImageDrawable(circularBitmapDrawable);
                    }
                });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(msg.getFromName()).append("进入直播间");
        // The background is captured only on the first call, before any VIP background is applied.
        // Capturing it later could save bg_admits_bvip as the "default", and non-VIP entrants
        // would then keep the VIP look.
        if (!rlBackgroundSaved) {
            rlDefaultBackground = riv_combos_rl.getBackground();
            rlBackgroundSaved = true;
        }
        if ("1".equals(msg.getIsVip())) {
            riv_combos_vip.setVisibility(VISIBLE);
            riv_combos_rl.setBackgroundResource(R.drawable.bg_admits_bvip);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_e42121));
            // The span covers only the name. For "Ann", it spans 0 to 3 and does not reach the
            // appended "进入直播间".
            builder.setSpan(colorSpan, 0, msg.getFromName().length(), 0);
        } else {
            riv_combos_vip.setVisibility(GONE);
            riv_combos_rl.setBackgroundDrawable(rlDefaultBackground);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
            builder.setSpan(colorSpan, 0, msg.getFromName().length(), 0);
        }
        tvName.setText(builder);
        item_rank_level.setRank(msg.getLevel());


    }

}
