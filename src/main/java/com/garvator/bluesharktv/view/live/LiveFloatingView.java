/*
 * Hosts the floating controls over live playback: one portrait control view and one landscape
 * control view, of which only one is visible at a time. resetFloatView switches between them and
 * resizes this view. Clicks reported by both child views arrive in onChildViewClick; some actions
 * cancel the pending auto-hide, and most are forwarded to the base class. Every touch-down passes
 * through a GestureDetector to dealTouchEvent, which hides or shows the controls according to the
 * current orientation. A Handler with a single runnable drives delayed hiding, curShowStatus
 * tracks whether the landscape controls are shown, and most public methods forward directly to the
 * landscape view.
 */
package com.garvator.bluesharktv.view.live;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.controller.live.LiveFloatingControl;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 悬浮页面
 */
public class LiveFloatingView extends BaseFrameLayout implements OnChildViewClickListener {

    /**
     * Callback that takes a fragment index; the instance is stored through
     * setSwitchFragmentListener.
     */
    public interface SwitchFragmentListener {
        void switchFragment(int fragmentIndex);
    }

    /**
     * 竖屏 view
     */
    @BindView(R.id.floating_vertical)
    @Nullable
    protected LiveFloatingVerticalView floating_vertical;
    /**
     * 横屏 view
     */
    @BindView(R.id.floating_horizontal)
    @Nullable
    protected LiveFloatingHorizontalView floating_horizontal;

    private boolean isPlay;
    /**
     * Auto-hide delay in milliseconds, used by hideAllAfterTwoSecond: 2 * 1000 = 2000.
     */
    private int SHOWTIME = 2 * 1000;
    private Handler handler = new Handler();
    /**
     * Posted on handler by hideAllAfterTwoSecond; it acts on the portrait view whatever the
     * orientation is when it runs.
     */
    Runnable hideVerticalRunnable = new Runnable() {
        @Override
        public void run() {
            floating_vertical.hideAnimation();
        }
    };
    private LiveRoomInfoEntity liveRoomInfoEntity;
    private LiveFloatingControl liveFloatingControl;
    /**
     * Static, so a single value is shared by every instance of this class.
     */
    public static boolean isAnimation;

    private SwitchFragmentListener listener;

    private ChatInputListener onLiveChatFragmentListener;

    /**
     * Also passed to the landscape view; dealHorizonal and doResult call this listener in
     * landscape, so it has to be set before those run.
     */
    public void setOnLiveChatFragmentListener(ChatInputListener onLiveChatFragmentListener) {
        this.onLiveChatFragmentListener = onLiveChatFragmentListener;
        floating_horizontal.setOnLiveChatFragmentListener(onLiveChatFragmentListener);
    }

    public LiveFloatingView(Context context) {
        super(context);
    }

    public LiveFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.live_floating_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The control object receives this view, so it is created once the base class calls
        // initData.
        liveFloatingControl = new LiveFloatingControl(getContext(), this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both child views report to this instance, so their events all end up in
        // onChildViewClick; the bound views must exist by the time initListener runs.
        floating_vertical.setOnChildViewClickListener(this);
        floating_horizontal.setOnChildViewClickListener(this);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Runs on the down event of every gesture, including the start of a scroll.
                // Returning true keeps the detector receiving the rest of that gesture.
                dealTouchEvent();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    /**
     * 统一处理事件
     */
    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        // Actions 6, 8, 21, 22 and 23 cancel any pending two-second hide so the controls stay up.
        // Action 15 and action 23 are handled here and not forwarded; every other action goes to
        // the base class.
        switch (action) {
            case 1:
                super.onChildViewClick(childView, action, obj);
                break;
            case 6:
                handler.removeCallbacks(hideVerticalRunnable);
                super.onChildViewClick(childView, action, obj);
                break;
            case 8:
            case 21:
                handler.removeCallbacks(hideVerticalRunnable);
                super.onChildViewClick(childView, action, obj);
                break;
            case 15:
                // Handled locally: clears the soft-keyboard flag and asks the portrait view to
                // return to portrait.
                exitFullScreen();
                break;
            case 16:
                super.onChildViewClick(childView, action, obj);
                break;
            case 20:
                super.onChildViewClick(childView, action, obj);
                break;
            case 22:
                handler.removeCallbacks(hideVerticalRunnable);
                super.onChildViewClick(childView, action, obj);
                break;
            case 23:
                handler.removeCallbacks(hideVerticalRunnable);
                break;
            case 42:
            case 43:
                super.onChildViewClick(childView, action, obj);
                break;
            case 49:
                super.onChildViewClick(childView, action, obj);
                break;
            case 51:
                super.onChildViewClick(childView, action, obj);
                break;
            default:
                super.onChildViewClick(childView, action, obj);
                break;
        }
    }

    public void setSwitchFragmentListener(SwitchFragmentListener listener) {
        this.listener = listener;
    }

    private GestureDetector gestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on this view is routed through the detector, and its return value decides
        // whether the touch is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Acts on key release only, before the input method sees the event. A Back key while an
        // input method is active and the landscape view's isShowSoft flag is set clears that flag
        // and hides the controls; the event is still passed on to super.
        if (event.getAction() == KeyEvent.ACTION_UP && getContext()!=null) {
            if (( (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE )).isActive()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && LiveFloatingHorizontalView.isShowSoft) {
                    LiveFloatingHorizontalView.isShowSoft = false;
                    hideAll();
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * 全屏，小屏的切换
     */
    public void resetFloatView(int type) {
        // Passes a null activity; the two-argument version never reads the activity.
        resetFloatView(null, type);

    }

    /**
     * 全屏，小屏的切换
     */
    public void resetFloatView(Activity activity, int type) {
        // The cast requires the parent to be a RelativeLayout, because the params are
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        //全屏样式
        if (type != 1) {
            // Full screen: the view fills its parent height, and the portrait controls are hidden
            // and their popup dismissed before the landscape controls animate in.
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            floating_vertical.setVisibility(GONE);
            floating_vertical.popDismis();
            floating_horizontal.setVisibility(VISIBLE);
            floating_horizontal.showAnimation();
            if (!PrefsUtils.getBoolean2(getContext(), "ACTION_LIVE_GUIDE", false)) {
            }
        } else {//小屏样式
            // Small screen: a fixed 200 dp height converted to pixels, with the landscape popup
            // dismissed.
            params.height = ScreenUtils.dipToPx(200.0F);
            floating_vertical.setVisibility(VISIBLE);
            floating_horizontal.setVisibility(GONE);
            floating_horizontal.popDismis();
        }
        // Applied in both modes, so this view always stays below view_top; setLayoutParams
        // triggers the relayout.
        params.addRule(RelativeLayout.BELOW, R.id.view_top);
        this.setLayoutParams(params);
    }

    public void popDismis(){
        floating_vertical.popDismis();
    }

    public void exitFullScreen(){
        if (LiveFloatingHorizontalView.isShowSoft){
            LiveFloatingHorizontalView.isShowSoft = false;
        }
        floating_vertical.backVerticalScreen();
    }

    /**
     * 设置直播间信息
     */
    public void setLiveRoomInfoEntity(LiveRoomInfoEntity liveRoomInfoEntity) {
        this.liveRoomInfoEntity = liveRoomInfoEntity;
        floating_horizontal.setLiveRoomInfoEntity(liveRoomInfoEntity);
    }

    public void hideFocusBtn(){
        floating_horizontal.hideFocusBtn();
    }

    public void setGiftBtnEnable(boolean enable) {
        floating_horizontal.setGiftBtnEnable(enable);
    }

    public void updateTimeState(int state) {
        // Forwards the state as a child-view event with action 24 and this view as the source, so
        // it takes the same path to the base class as child clicks.
        super.onChildViewClick(this, 24, state);
    }

    public void updatePlayState(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public void updateLiveNumber(String num){
        floating_horizontal.updateLiveNumber(num);
        floating_vertical.updateLiveNumber(num);
    }

    public LiveFloatingControl getLiveFloatingControl() {
        return liveFloatingControl;
    }

    @Nullable
    public LiveFloatingVerticalView getFloating_vertical() {
        return floating_vertical;
    }

    /**
     * 按屏幕方向隐藏悬浮控件
     */
    public void hideAnimation(){
        // Chooses which child to hide from the current configuration orientation, not from which
        // child is visible.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            floating_vertical.hideAnimation();
        }else {
            floating_horizontal.hideAnimation();
        }
    }

    public void hideAll() {
        hideAnimation();
    }

    public void hideAllAfterTwoSecond() {
        // Removing before posting restarts the timer: calls at t = 0 and t = 1500 ms hide once, at
        // 3500 ms.
        handler.removeCallbacks(hideVerticalRunnable);
        handler.postDelayed(hideVerticalRunnable, SHOWTIME);
    }

    public LiveFloatingHorizontalBottomView1 getFloatingBottomView() {
        return floating_horizontal.getFloatingBottomView();
    }

    private long clickTime;
    /**
     * A click counts as a repeat when it comes under 500 ms after the previous call. The timestamp
     * is updated on every call, so calls at 1000, 1300 and 1700 ms return false, true, true. The
     * first call compares against 0, so it returns false.
     */
    public boolean dealRepeatClick(){
        boolean flag = false;
        // 间隔小于500ms时视为重复点击
        if (System.currentTimeMillis() - clickTime < 500) {
            flag = true;
        } else {
            flag = false;
        }
        clickTime = System.currentTimeMillis();
        return flag;
    }

    /**
     * 在屏幕上单击或者滑动手势处理
     */
    final boolean dealTouchEvent() {
        // Returns true in portrait and false in landscape; the value only reports which branch
        // ran.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dealVertical();
            return true;
        } else {
            dealHorizonal();
            return false;
        }
    }

    private void dealVertical() {
        // In portrait a tap only hides the controls, and only when getOtherVisibility reports them
        // as not GONE; showing them again is not done here.
        if (floating_vertical.getOtherVisibility() != View.GONE) {
            floating_vertical.hideAnimation();
        }
    }

    private final int RIGHT = 0;
    private final int LEFT = 1;
    private boolean curShowStatus = true;//false为关闭，true为显示

    private void dealHorizonal() {
        int num = 0;
        // When the controls are shown, the first tap closes any open gift view, popup, hot-word
        // popup or right drawer. num becomes 1 if any of them was open.
        if (curShowStatus) {
            if (floating_horizontal.isGiftViewShow()) {
                num = 1;
                floating_horizontal.hideGiftView();
            }
            if (floating_horizontal.isPopShow()) {
                num = 1;
                floating_horizontal.popDismis();
            }

            if (floating_horizontal.isHotwordShow()){
                num = 1;
                floating_horizontal.hideHotPopupWindow();
            }
            if (floating_horizontal.isRightDrawerShow()) {
                num = 1;
                floating_horizontal.closeDrawer();
            }

            // Only a tap that found nothing open hides the whole overlay, so closing a panel takes
            // one tap and hiding the controls takes another.
            if (num == 0){
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    // 0 is sent to the chat listener when the controls hide, and 1 when they show
                    // again.
                    onLiveChatFragmentListener.onScrollVisibility(0);
                }
                hideAll();
                curShowStatus = false;
            }
        } else {
            // When the controls are hidden, any tap shows the landscape controls again and marks
            // them as shown.
            floating_horizontal.showAnimation();
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                onLiveChatFragmentListener.onScrollVisibility(1);
            }
            curShowStatus = true;
        }
    }

    /*****************************对外公共方法********************************/

    public void updateFlowers(int num) {
        floating_horizontal.updateFlowers(num);
    }

    public void updateAttention(String uid) {
        floating_horizontal.updateAttention(uid);
    }

    public void closeShare(){
        floating_horizontal.closeShare();
    }

    public void onChatMessage(ChatMsg message){
        floating_horizontal.addMessage(message);
    }
    public void doResult(int msgResult) {
        // 0 hides and 1 shows, with the same steps as the two branches of dealHorizonal. Any other
        // value is ignored.
        switch (msgResult) {
            case 0:
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    onLiveChatFragmentListener.onScrollVisibility(0);
                }
                hideAll();
                break;
            case 1:
                floating_horizontal.showAnimation();
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    onLiveChatFragmentListener.onScrollVisibility(1);
                }
                break;
        }
    }

    public void updateBalance(String popBi1, String popBi) {
        floating_horizontal.updateBalance(popBi1, popBi);
    }

    public void setBiClickable(boolean clickable) {
        floating_horizontal.setBiClickable(clickable);
    }

    public void showFlower() {
        floating_horizontal.showFlower();
    }
    public void updateTicket(){
        floating_horizontal.updateTicket();
    }
    public void updateLiveLight(LiveRoomInfoEntity liveRoomInfoEntity) {
        floating_horizontal.updateLiveLight(liveRoomInfoEntity);
    }

    public void updateLightTime(ChatLightMsg message, boolean isShowLight, boolean isTwo, boolean isLianXianshi) {
        floating_horizontal.updateLightTime(message,isShowLight,isTwo,isLianXianshi);
    }

    public void updateFishTime(ChatFishMsg message) {
        floating_horizontal.updateFishTime(message);
    }

    public void hideHotPopupWindow(){
        floating_horizontal.hideHotPopupWindow();
    }

    public void showFishNotice(ChatGiftMsg giftMsg, boolean isSelf) {
        floating_horizontal.showFishNotice(giftMsg,isSelf);
    }

    public void showCombosSend(){
        // Unlike most forwarding methods here, this one tolerates a missing landscape view.
        if(floating_horizontal !=null){
            floating_horizontal.showCombosSend();
        }
    }

    /**
     * 隐藏或显示全屏按钮
     * @param visibility
     */
    public void setFullScreenBtnShow(int visibility){
        // Sets the visibility of the whole portrait control view, not of a single button inside
        // it.
        if(floating_vertical != null){
            floating_vertical.setVisibility(visibility);
        }
    }
}
