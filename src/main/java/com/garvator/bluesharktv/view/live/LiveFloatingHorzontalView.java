/*
 * Floating overlay that holds a title bar, a bottom bar, a lock-screen checkbox and a timed reward
 * icon, and passes child clicks up to the base class. Clicks from the title and bottom children
 * arrive in onChildViewClick, which does some local work for a few type codes and forwards a fixed
 * set of codes; other codes are dropped. The reward timer keeps its state in an int[2] tag on
 * rl_time_image: slot 0 is the remaining wait given to updateTimeState, and slot 1 is 1 while the
 * icon is in its shown-and-waiting window. updateTimeState, dealTimeClick, hideTimeAnimation and
 * showGiftRunnable all read or write that tag, together with the static canGetBi flag.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.manager.UserManager;
import com.garvator.bluesharktv.util.AnimationUtil;
import com.garvator.bluesharktv.util.FormatUtil;
import com.garvator.bluesharktv.util.OnAnimationEndListener;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

public class LiveFloatingHorzontalView extends BaseFrameLayout implements OnChildViewClickListener {

    @Nullable
    @Bind(R.id.floating_bottom)
    protected LiveFloatingHorizontalBottomView floating_bottom;

    @Nullable
    @Bind(R.id.floating_title)
    protected LiveFloatingHorizontalTitleView floating_title;

    @Nullable
    @Bind(R.id.imv_xiami)
    protected ImageView imv_xiami;

    /**
     * Its tag carries the reward timer state as int[]{remaining wait, window phase}.
     */
    @Nullable
    @Bind(R.id.rl_time_image)
    protected RelativeLayout rl_time_image;

    @Nullable
    @Bind(R.id.tv_time)
    protected TextView tv_time;

    @Nullable
    @Bind(R.id.tv_mybi)
    protected TextView tv_mybi;

    @Nullable
    @Bind(R.id.cb_lockScreen)
    protected CheckBox cb_lockScreen;

    /**
     * Created with the no-argument constructor, so it posts showGiftRunnable to the looper of the
     * thread that built the view.
     */
    private Handler handler = new Handler();
    /**
     * Static, so one value is shared by every instance; LiveFloatingView1 reads it and clears it
     * on a back key and when leaving full screen.
     */
    public static  boolean isShowSoft = false;
    /**
     * Static flag set only by updateTimeState(0); any non-zero state, or a claim made in
     * dealTimeClick, clears it.
     */
    public static boolean canGetBi = false;

    public LiveFloatingHorzontalView(Context context) {
        super(context);
    }

    public LiveFloatingHorzontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int layoutId() {
        return R.layout.view_live_floatinghorzontal;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registering this view routes clicks from both bars into onChildViewClick below.
        floating_title.setOnChildViewClickListener(this);
        floating_bottom.setOnChildViewClickListener(this);

    }

    @Override
    public void onChildViewClick(View child, int type, Object targ) {
        // Codes not listed in any case fall through the switch and are never forwarded.
        switch (type) {
            case 5:
            case 15:
                // Types 5 and 15 first set the bottom bar's play check to true, then forward.
                floating_bottom.setCheckPlay(true);
                super.onChildViewClick(child, type, targ);
                break;
            case 3:
            case 6:
            case 8:
            case 16:
            case 18:
            case 20:
            case 22:
                super.onChildViewClick(child, type, targ);
                break;
            case 14:
                // Type 14 closes the keyboard before forwarding the event.
                floating_bottom.closeKeyborad();
                super.onChildViewClick(child, type, targ);
                break;
        }
    }

    @Nullable
    @OnClick({R.id.cb_lockScreen, R.id.imv_xiami})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_lockScreen:
                // A lock toggle is forwarded as type 17 with the checkbox's new checked state as a
                // Boolean, but no event is sent while LiveFloatingView.isAnimation is true, even
                // though the checkbox itself still toggles.
                if (!LiveFloatingView.isAnimation)
                    super.onChildViewClick(view, 17, cb_lockScreen.isChecked());
                break;
            case R.id.imv_xiami:
                // When not logged in, only the login dialog opens and the timer tag is not
                // touched.
                if (!UserManager.getInstance().isLogin()) {
                    LoginDialog.create(getContext());
                    return;
                }
                dealTimeClick(view);
                break;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only growth in height sends type 22 to the parent: for example oldh 600 and h 1080 sends
        // it, while 1080 to 600 sends nothing.
        if (h > oldh)
            super.onChildViewClick(LiveFloatingHorzontalView.this, 22, null);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void updateXiami(String amount) {
        // A null or non-numeric amount makes parseInt throw; the exception is caught and printed
        // and the text is left unchanged. For example "1200" is formatted by FormatUtil and put
        // into the str_prize_mybi template.
        try {
            tv_mybi.setText(String.format(getResources().getString(R.string.str_prize_mybi), FormatUtil.formatNumber(Integer.parseInt(amount))));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void updateTimeState(int state) {
        // A fresh array is stored on every call, so the window phase always restarts at 0; for
        // example updateTimeState(30) stores {30, 0}.
        rl_time_image.setTag(new int[]{state, 0});
        if (state== 0) {
            canGetBi = true;
            tv_time.setText("");
            imv_xiami.setImageResource(R.mipmap.live_xiami1);
            // Only outside portrait does the icon animate in, mark phase 1 so hideTimeAnimation
            // leaves it visible, and start a 10000 ms window after which showGiftRunnable hides
            // it.
            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                //等待时间结束设置状态
                updateTimeTag(1);
                AnimationUtil.showWithType(getContext(), rl_time_image, 8);
                handler.postDelayed(showGiftRunnable, 10000);
            }
        }
        else {
            canGetBi = false;
            if (UserManager.getInstance().isLogin()) {
                // The remaining wait is shown as formatted time only to logged-in users; others
                // see empty text.
                tv_time.setText(FormatUtil.formatTime(state));
            } else {
                tv_time.setText("");
            }
            imv_xiami.setImageResource(R.mipmap.live_xiami);
        }
    }

    private void dealTimeClick(View view) {
        // The tag is null until updateTimeState has run once, and then a click does nothing.
        int[] tag = (int[]) rl_time_image.getTag();
        if(tag != null && tag.length>0) {
            // While the wait is above zero the click is forwarded as type 22; once it reaches zero
            // and a claim is open, the claim is closed, the pending auto-hide is cancelled, the
            // phase is reset, and type 21 is forwarded with the clicked view. With wait 0 and
            // canGetBi already false, nothing happens.
            if (tag[0] > 0)
                super.onChildViewClick(rl_time_image, 22, null);
            else if (canGetBi) {
                //如果是终点
                canGetBi = false;
                handler.removeCallbacks(showGiftRunnable);
                tag[1] = 0;
                rl_time_image.setTag(tag);
                super.onChildViewClick(view, 21, null);
            }
        }
    }

    /**
     * Changes only the phase slot of the existing tag array, in place; does nothing before
     * updateTimeState has stored a tag.
     */
    final void updateTimeTag(int animation){
        int[] tag = (int[]) rl_time_image.getTag();
        if (tag != null) {
            tag[1] = animation;
            rl_time_image.setTag(tag);
        }
    }

    public void showLockAnimation() {
        AnimationUtil.showWithType(getContext(), cb_lockScreen, 7);
    }

    public void hideLockAnimation() {
        AnimationUtil.hideWithType(getContext(), cb_lockScreen, 3);
    }

    /**
     * System UI flags are reset to visible first; the time icon is animated in whatever the timer
     * state is, and the lock button only when asked.
     */
    public void showAnimation(boolean isShowLockScreen) {
        full(false);
        AnimationUtil.showWithType(getContext(), floating_title, 5);
        AnimationUtil.showWithType(getContext(), floating_bottom, 6);
        AnimationUtil.showFade(getContext(), tv_mybi);
        if (isShowLockScreen)
            AnimationUtil.showWithType(getContext(), cb_lockScreen, 7);
        AnimationUtil.showWithType(getContext(), rl_time_image, 8);
    }

    public void hideAnimation(boolean isShowLockScreen) {
        AnimationUtil.hideWithType(getContext(), floating_title, 1);
        AnimationUtil.hideWithType(getContext(), floating_bottom, 2);
        AnimationUtil.hideFade(getContext(), tv_mybi);
        if (isShowLockScreen)
            AnimationUtil.hideWithType(getContext(), cb_lockScreen, 3);
        // The time icon is not hidden here directly; hideTimeAnimation decides whether it may go.
        hideTimeAnimation();
    }


    public void full(boolean isFull) {
        // LOW_PROFILE dims the system bars while full; VISIBLE clears the flags again.
        if (isFull)
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        else
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private void hideTimeAnimation() {
        int[] tag = (int[]) rl_time_image.getTag();
        // Without a tag the icon is hidden at once and full(true) is not called.
        if (tag == null){
            rl_time_image.setVisibility(GONE);
            return;
        }
        final int waitTime = tag[0];
        final int showAnimation = tag[1];
        // The icon animates out when a wait remains or the phase is 0; in phase 1 (wait 0, window
        // open) it stays visible and full(true) is skipped. For example {12, 0} hides it, {0, 1}
        // leaves it.
        if ((waitTime > 0)||showAnimation==0)
            AnimationUtil.hideWithListener(getContext(), rl_time_image, 4, new OnAnimationEndListener() {
                @Override
                public void end() {
                    // full(true) runs only after the hide animation has finished.
                    if ((waitTime > 0)||showAnimation==0)
                        rl_time_image.setVisibility(GONE);
                    full(true);
                }

                @Override
                public void end(int amount) {

                }
            });
    }

    /**
     * Posted by updateTimeState(0) and cancelled by a claim; it animates the icon out and resets
     * the phase to 0 when the animation ends, or at once if the icon is already GONE.
     */
    Runnable showGiftRunnable = new Runnable() {
        @Override
        public void run() {
            AnimationUtil.hideWithListener(getContext(), rl_time_image, 4, new OnAnimationEndListener() {
                @Override
                public void end() {
                    updateTimeTag(0);
                }

                @Override
                public void end(int amount) {

                }
            });
            if(rl_time_image.getVisibility()== GONE)
                updateTimeTag(0);
        }
    };

    public View getFloatingBottomView() {
        return floating_bottom;
    }

    public void updateLiveName(String name) {
        floating_title.updateLiveName(name);
    }

    /**
     * Current checked state of the lock-screen checkbox.
     */
    public boolean isLock() {
        return cb_lockScreen.isChecked();
    }

    public void updateAttention(String userCount) {
        floating_title.updateAttention(userCount);
    }

    public void closeKeyborad() {
        floating_bottom.closeKeyborad();
    }

    /**
     * Returns one of View's VISIBLE, INVISIBLE or GONE constants for the lock checkbox.
     */
    public int getLockVisibility() {
        return cb_lockScreen.getVisibility();
    }

}
