/*
 * Touch and routing layer over two overlays, one shown in portrait and one in other orientations;
 * resetFloatView swaps them and most data updates go to the horizontal one. A GestureDetector fed
 * from onTouchEvent turns a touch-down into show or hide, horizontal scrolls beyond 20 pixels into
 * show or hide, and a double tap outside portrait into a type-20 event. Child click codes arrive
 * in onChildViewClick, where several cancel the pending hideVerticalRunnable and some are
 * forwarded to the base class. That runnable, hideAllAfterTwoSecond and the cancellations share
 * one Handler, so the last call decides whether the portrait overlay hides by itself.
 */
package com.garvator.bluesharktv.view.live;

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

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.LiveActivity;
import com.garvator.bluesharktv.controller.live.LiveFloatingControl;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.im.constant.LiveEventType;
import com.garvator.bluesharktv.im.message.ChatMessage;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.OnLiveChatFragmentListener;
import com.garvator.bluesharktv.util.DensityUtil;
import com.garvator.bluesharktv.util.SharedPreferencesUtil;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class LiveFloatingView1 extends BaseFrameLayout implements OnChildViewClickListener {
    @Nullable
    @Bind(R.id.floating_vertical)
    protected LiveFloatingVerticalView floating_vertical;

    @Nullable
    @Bind(R.id.floating_horizontal)
    protected LiveFloatingHorizontalView floating_horizontal;

    /**
     * Used by dealVertical, so it must be set before a portrait tap happens while
     * LiveActivity.selectedFragmentIndex is 1.
     */
    private SwitchFragmentListener listener;
    private LiveFloatingControl liveFloatingControl;
    private LiveRoomInfoEntity liveRoomInfoEntity;
    private OnLiveChatFragmentListener onLiveChatFragmentListener;
    private boolean isPlay;

    /**
     * Time in ms of the previous dealRepeatClick call; starts at 0, so the first call never counts
     * as a repeat.
     */
    private long clickTime;
    /**
     * Delay in ms before the portrait overlay hides by itself.
     */
    private int SHOWTIME = 2000;
    /**
     * RIGHT and LEFT are the codes doResult understands; LEFT also indexes LiveEventType.PARAMS
     * for the double-tap event.
     */
    private final int RIGHT = 0;
    private final int LEFT = 1;
    private GestureDetector gestureDetector;
    private Handler handler = new Handler();
    /**
     * Static flag read by LiveFloatingHorzontalView to suppress lock-toggle events; nothing in
     * this class sets it.
     */
    public static boolean isAnimation = false;

    public LiveFloatingView1(Context context) {
        super(context);
    }

    public LiveFloatingView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_live_floating1;
    }

    public void setOnLiveChatFragmentListener(OnLiveChatFragmentListener onLiveChatFragmentListener) {
        this.onLiveChatFragmentListener = onLiveChatFragmentListener;
        // floating_horizontal must already be bound, since it is used without a null check.
        floating_horizontal.setOnLiveChatFragmentListener(onLiveChatFragmentListener);
    }

    @Override
    protected void initData() {
        super.initData();
        liveFloatingControl = new LiveFloatingControl(getContext(),this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        floating_vertical.setOnChildViewClickListener(this);
        floating_horizontal.setOnChildViewClickListener(this);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dealTouchEvent();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT )
                    onChildViewClick(getRootView(), 20, LiveEventType.PARAMS[LEFT]);
                return super.onDoubleTap(e);
            }


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so positive means the finger is
                // moving left. It fires many times per drag: 25 runs LEFT and shows the overlay,
                // -25 runs RIGHT and hides it, and values within ±20 are ignored.
                if (distanceX > 20)
                    doResult(LEFT);
                else if (distanceX < -20) {
                    doResult(RIGHT);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    @Override
    public void onChildViewClick(View child, int type, Object targ) {
        // 14 leaves full screen locally; 22 only cancels the auto-hide; 6, 8, 20 and 21 cancel it
        // and forward; 19 only forwards; any other code is dropped.
        switch (type) {
            case 14:
                exitFullScreen();
                break;
            case 22:
                handler.removeCallbacks(hideVerticalRunnable);
                break;
            case 6:
                handler.removeCallbacks(hideVerticalRunnable);
                super.onChildViewClick(child, type, targ);
                break;
            case 8:
            case 20:
            case 21:
                handler.removeCallbacks(hideVerticalRunnable);
                super.onChildViewClick(child, type, targ);
                break;
            case 19:
                super.onChildViewClick(child, type, targ);
                break;
        }
    }

    public void setSwitchFragmentListener(SwitchFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // gestureDetector is created in initListener, so touches before that would hit a null
        // field.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        // On key release with the input method active, a back key while isShowSoft is set clears
        // the flag and hides the overlays; the event is still passed on to super in every case.
        if(event.getAction() == KeyEvent.ACTION_UP)
            if(getContext()!=null) {
                InputMethodManager im = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                if(im.isActive()) //这里检查键盘是否为打开状态
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        if(LiveFloatingHorizontalView.isShowSoft) {
                            LiveFloatingHorizontalView.isShowSoft = false;
                            hideAll();
                        }
                    }
            }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Posted by hideAllAfterTwoSecond and removed by several click codes.
     */
    Runnable hideVerticalRunnable = new Runnable() {
        @Override
        public void run() {
           floating_vertical.hideAnimation();
        }
    };


    public void resetFloatView(int orientation) {
        // The cast requires the parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (orientation != Configuration.ORIENTATION_PORTRAIT){
            layoutParams.height = LayoutParams.MATCH_PARENT;
            floating_vertical.setVisibility(GONE);
            floating_horizontal.setVisibility(VISIBLE);
            floating_horizontal.showAnimation();
            // The guide is shown while the ACTION_LIVE_GUIDE preference is false, which is also
            // the default when it is missing; this class never writes that flag.
            if(!SharedPreferencesUtil.getBoolean(getContext(), "ACTION_LIVE_GUIDE",false))
                floating_horizontal.showGuide(0);
        }
        else {
            layoutParams.height = DensityUtil.dpToPx(240, getContext());

            floating_vertical.setVisibility(VISIBLE);
            floating_horizontal.setVisibility(GONE);
        }
        // Setting the params again is needed because changing the height field alone does not
        // trigger a new layout.
        setLayoutParams(layoutParams);

    }

    public void exitFullScreen() {
        // The keyboard is closed before returning to the vertical screen so the shared flag does
        // not stay set.
        if(LiveFloatingHorizontalView.isShowSoft){
            floating_horizontal.closeKeyboard();
            LiveFloatingHorizontalView.isShowSoft = false;
        }
        floating_vertical.backVerticalScreen();
    }

    public void setLiveRoomInfoEntity(LiveRoomInfoEntity entity){
       this.liveRoomInfoEntity = entity;
        floating_horizontal.setLiveRoomInfoEntity(entity);
    }

    public void updateTimeState(int state){
        floating_horizontal.updateTimeState(state);
        // The horizontal overlay is updated first, then the parent gets the same state as type 23.
        super.onChildViewClick(LiveFloatingView1.this, 23, state);
    }

    public void updatePlayState(boolean isPlay){
        this.isPlay = isPlay;
    }

    public void updateLiveNumber(String userCount){
        floating_horizontal.updateLiveNumber(userCount);
        // Both overlays get the count so that whichever one is shown after a rotation is current.
        floating_vertical.updateLiveNumber(userCount);
    }

    public LiveFloatingControl getLiveFloatingControl() {
        return liveFloatingControl;
    }

    @Nullable
    public LiveFloatingVerticalView getFloating_vertical() {
        return floating_vertical;
    }

    public void hideAnimation() {
        // Only the overlay for the current orientation is hidden.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            floating_horizontal.hideAnimation();
        else
            floating_vertical.hideAnimation();
    }

    /**
     * 隐藏
     */
    public void hideAll() {
        hideAnimation();
    }

    public void hideAllAfterTwoSecond() {
        // Removing before posting leaves at most one pending hide, so each call restarts the
        // timer: calls at 0 ms and 1500 ms give a hide at 3500 ms.
        handler.removeCallbacks(hideVerticalRunnable);
        handler.postDelayed(hideVerticalRunnable, SHOWTIME);
    }
    /**
     * 获得底部View
     *
     * @return 输入View
     */
    public LiveFloatingHorizontalBottomView1 getFloatingBottomView() {
        return floating_horizontal.getFloatingBottomView();
    }

    public boolean dealRepeatClick() {
        boolean isClick = false;
        // True when the previous call was less than 500 ms ago; clickTime is updated on every
        // call, so a fast series keeps returning true.
        if ((System.currentTimeMillis() - clickTime)< 500){
            isClick = true;
        }
        clickTime = System.currentTimeMillis();
        return isClick;
    }

    final void dealTouchEvent() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dealVertical();
        } else {
            dealHorizonal();
        }
    }

    private void dealVertical() {
        // A GONE state from getOtherVisibility means the overlay is hidden, so it is shown and the
        // auto-hide is scheduled; otherwise it hides at once.
        if (floating_vertical.getOtherVisibility() == GONE){
            floating_vertical.showAnimation();
            hideAllAfterTwoSecond();
        } else
            floating_vertical.hideAnimation();

        // Every portrait tap while fragment index 1 is selected asks the listener for fragment 0,
        // so listener must not be null then.
        if (LiveActivity.selectedFragmentIndex == 1)
            listener.switchFragment(0);
    }

    private void dealHorizonal() {
        // Outside portrait a tap closes the gift, input and anchor panels instead of toggling the
        // overlay.
        floating_horizontal.hideGiftView();
        floating_horizontal.hideInput();
        floating_horizontal.hideAnchorInfo();
    }

    /**
     * 送花
     *
     * @param flowerCount
     */
    public void updateFlowers(int flowerCount) {
        floating_horizontal.updateFlowers(flowerCount);
    }

    /**
     * 设置关注
     */
    public void updateAttention(String userId) {
        floating_horizontal.updateAttention(userId);
    }

    /**
     * 关闭分享
     */
    public void closeShare() {
        floating_horizontal.closeShare();
    }


    /**
     * 显示聊天消息
     *
     * @param chatMessage
     */
    public void onChatMessage(ChatMessage chatMessage) {
        floating_horizontal.addMessage(chatMessage);
    }

    public void doResult(int result) {
        // Codes other than LEFT and RIGHT do nothing.
        switch (result) {
            case LEFT:
                floating_horizontal.showAnimation();
                break;
            case RIGHT:
                hideAll();
                break;
        }
    }

    public void updateBalance(String yuan, String bi){
        floating_horizontal.updateBalance( yuan, bi);
    }

    public void setBiClickable(boolean isClickable){
        floating_horizontal.setBiClickable(isClickable);
    }

    public void showFlower(){
        floating_horizontal.showFlower();
    }

    public void updateTicket(){
        floating_horizontal.updateTicket();
    }

    public void showCombosSendView(){
        floating_horizontal.showCombosSendView();
    }

    public void updateAnchorInfo(AnchorInfoEntity data){
        floating_horizontal.updateAnchorInfo(data);
    }

    /**
     * Callback that receives a fragment position; this class only ever passes 0.
     */
    public interface SwitchFragmentListener {
        void switchFragment(int position);
    }
}
