/*
 * A landscape overlay for a live room. It holds the top and bottom control bars, a gift panel, a
 * drawer for picking a stream route, a popup for choosing the decoder, and short animations and
 * notices driven by gift, fish and light messages. Button taps arrive in onClick. Taps from the
 * gift panel, the input bar and the route adapter arrive in onChildViewClick. Both either handle
 * the tap here or pass a numeric action code up through the base class's onChildViewClick. Call
 * setLiveRoomInfoEntity and setOnLiveChatFragmentListener first, because sending gifts, the combo
 * button and the anchor info all read the stored room entity and the chat listener without null
 * checks.
 */
package com.garvator.bluesharktv.view.live;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.RouteTagAdapter;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.common.widget.TextViewPlus;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.RouteDefinitionEntity;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.live.view.LiveGiftHorizontalView;
import com.garvator.bluesharktv.navigation.NoUnderlineClickableSpan;
import com.garvator.bluesharktv.navigation.ViewTransitionUtils;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.socialize.SharePopup;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.dialog.AttentionDialog;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Implements OnChildViewClickListener so the gift panel, the input bar and the route adapter can
 * report their taps to this view. Implements the attention-dialog listener so that cancelling a
 * follow reuses the follow action code.
 */
public class LiveFloatingHorizontalView extends BaseFrameLayout implements OnChildViewClickListener,
        AttentionDialog.OnAttentionDialogClickListener {
    @Nullable
    @BindView(R.id.cb_float_danmu)
    CheckBox cbDanmu;
    @Nullable
    @BindView(R.id.gift_view)
    LiveGiftHorizontalView gift_view;
    /**
     * Compared with RIGHT and LEFT in the scroll handler to choose which horizontal swipe
     * direction counts. With the initial value 0 it equals RIGHT.
     */
    int guideType;
    @Nullable
    @BindView(R.id.csv_horizontal_send)
    CombosSendView csvSend;
    ChatInputListener onLiveChatFragmentListener;
    @Nullable
    @BindView(R.id.ll_float_btn_bottom)
    RelativeLayout llBottomBtn;
    @Nullable
    @BindView(R.id.rl_float_top)
    RelativeLayout rlTop;
    @Nullable
    @BindView(R.id.rl_float_btn_share)
    IconTextView rlShare;
    @Nullable
    @BindView(R.id.rl_play_btn)
    IconTextView rl_play_btn;
    @Nullable
    @BindView(R.id.rl_set)
    IconTextView rl_set;
    @Nullable
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @Nullable
    @BindView(R.id.tv_horizontal_icon_viewer)
    TextView tvViewer;
    @Nullable
    @BindView(R.id.tv_horizontal_room_name)
    TextView roomName;
    @Nullable
    @BindView(R.id.ll_mermaid_container)
    FrameLayout llMermaid;
    @Nullable
    @BindView(R.id.ll_diamond_container1)
    FrameLayout llDiamond1;
    @Nullable
    @BindView(R.id.ll_diamond_container2)
    FrameLayout llDiamond2;
    @Nullable
    @BindView(R.id.live_light_view)
    LiveLightView live_light_view;
    @Nullable
    @BindView(R.id.live_fish_view)
    LiveFishView live_fish_view;
    @Nullable
    @BindView(R.id.ll_light_notice)
    LinearLayout ll_light_notice;
    @Nullable
    @BindView(R.id.ll_light_notice_other)
    LinearLayout ll_light_notice_other;
    @Nullable
    @BindView(R.id.tv_light_notice_other)
    TextView tv_light_notice_other;
    @Nullable
    @BindView(R.id.pirate_effect_view)
    SimpleDraweeView pirate_effect_view;
    @Nullable
    @BindView(R.id.mermaid_effect_view)
    SimpleDraweeView mermaid_effect_view;
    @Nullable
    @BindView(R.id.tv_light_notice)
    TextView tv_light_notice;
    @Nullable
    @BindView(R.id.ly_input)
    LiveFloatingHorizontalBottomView1 ly_input;
    @Nullable
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @Nullable
    @BindView(R.id.rl_float_btn_gift)
    ImageView rl_float_btn_gift;
    @Nullable
    @BindView(R.id.rl_follow_btn)
    TextView rl_follow_btn;
    @Nullable
    @BindView(R.id.rl_follow_btn_line)
    View rl_follow_btn_line;
    @Nullable
    @BindView(R.id.rl_float_btn_route)
    TextViewPlus rl_float_btn_route;
    @Nullable
    @BindView(R.id.right_drawer)
    StickyGridHeadersGridView rightDrawer;
    String curRoomId;
    /**
     * Static, so the value set through setBiClickable is shared by every instance of this view.
     */
    public static boolean canGetBi;
    private PopupWindow popupWindow;
    private Timer timer;
    private boolean isShowInput = true;
    private LayoutInflater inflater;
    private RadioGroup pop_radiogroup;
    private RadioButton softBtn, hardBtn;
    /**
     * Set once the share popup has been shown, so the full-screen toggle and closeShare know they
     * must dismiss it.
     */
    private boolean isShowShare;
    /**
     * Main-thread handler. It runs the combo-hide task and the delayed removal of the effect views
     * and flower views.
     */
    Handler handler = new Handler();
    private List<CombosView> hideCombos = new ArrayList<>();
    public static boolean isShowSoft;
    private LiveRoomInfoEntity liveRoomInfoEntity;
    /**
     * Three display labels, indexed 0 to 2.
     */
    public static final String[] defStrArr = new String[]{"超清", "高清", "流畅"};
    private GestureDetector gestureDetector;
    private boolean canSendFlower;
    /**
     * Direction constants compared against guideType. RIGHT is 0 and LEFT is 1.
     */
    public final int RIGHT = 0, LEFT = 1;
    Handler flowerHandler = new Handler();
    /**
     * Counts the diamond animations still running in each of the three lanes: llMermaid,
     * llDiamond1 and llDiamond2. showDiamond increments a lane's count and the lane's slide-end
     * callback decrements it.
     */
    int[] channelNum = new int[]{0, 0, 0};
    long sendTime;
    private String rtmpStr = null;
    /**
     * Index of the route currently selected. It starts at 1, is passed to the route adapter so the
     * adapter can mark the current choice, and is compared in action 16 to skip re-selecting the
     * same route.
     */
    private int rtmpPosition = 1;
    private int timeShow = 0;
    /**
     * True while the stream is treated as playing. The play button then shows the pause icon.
     */
    private boolean playStatus = true;

    public LiveFloatingHorizontalView(Context context) {
        super(context);
    }

    public LiveFloatingHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set before any gift is sent, because sendGift calls this listener without a null
     * check.
     */
    public void setOnLiveChatFragmentListener(ChatInputListener onLiveChatFragmentListener) {
        this.onLiveChatFragmentListener = onLiveChatFragmentListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.live_floating_horizontal_new;
    }

    @Override
    protected void initView() {
        super.initView();
        setRootPadding();
        // Drawable alpha runs from 0 to 255, so 50 leaves both bar backgrounds about 20% opaque
        // over the video.
        llBottomBtn.getBackground().setAlpha(50);
        rlTop.getBackground().setAlpha(50);

    }

    /**
     * Pads the root so controls stay clear of the system bars: the top by the status bar height,
     * and the right by the navigation bar height when a navigation bar is detected. In landscape
     * that bar usually sits on the right edge.
     */
    private void setRootPadding() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int paddingTop = resources.getDimensionPixelSize(resourceId);
        int paddingRight = 0;
        // Without a navigation bar the right padding stays 0.
        if (checkDeviceHasNavigationBar(resources)) {
            resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            paddingRight = resources.getDimensionPixelSize(resourceId);
        }
        rlRoot.setPadding(0, paddingTop, paddingRight, 0);
    }

    /**
     * Starts from the platform's config_showNavigationBar flag. It then lets the system property
     * qemu.hw.mainkeys override that flag, through reflection, because SystemProperties is not
     * public API.
     */
    private boolean checkDeviceHasNavigationBar(Resources resources) {
        boolean hasNavigationBar = false;
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        // get is a static method, so the receiver passed to invoke is ignored.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" means hardware keys, so no navigation bar. "0" forces a navigation bar. Any
            // other value, including an empty one, keeps the config result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    @Override
    protected void initListener() {
        super.initListener();
        gift_view.setOnChildViewClickListener(this);
        ly_input.setOnChildViewClickListener(this);
        // Swipe detector that shows or hides the control bars depending on guideType.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector tracking the gesture, so later scroll
                // callbacks are delivered.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a positive value is a
                // leftward drag. Example: moving from x=300 to x=270 gives 30, which is over 20,
                // so with guideType LEFT the bars are shown. A rightward drag of more than 20
                // pixels with RIGHT hides them.
                if (guideType == LEFT && distanceX > 20) {
                    doResult(1);
                } else if (guideType == RIGHT && distanceX < -20) {
                    doResult(0);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }


    @OnClick({R.id.cb_float_danmu,
            R.id.rl_float_btn_share, R.id.rl_float_btn_gift, R.id.rl_float_btn_flower, R.id.rl_float_btn_quanping, R.id.csv_horizontal_send, R.id.rl_set, R.id.rl_float_btn_route, R.id.rl_refreash_btn, R.id.rl_follow_btn, R.id.rl_play_btn})
    public void onClick(View v) {
        // Dispatches on view id. Share, gift, flower and follow first require a logged-in session
        // and open the login dialog otherwise. Several branches only forward an action code to the
        // parent listener.
        int i = v.getId();
        if (i == R.id.cb_float_danmu) {
            Analytics.getInstance().trackHorizontalDanmu();
            // Passes the checkbox's new checked state as the payload of action 6.
            super.onChildViewClick(v, 6, cbDanmu.isChecked());
        } else if (i == R.id.rl_float_btn_share) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginDialog.create(getContext());
            } else {
                // The share entity is built only once room info exists, and the host context is
                // cast to Activity, so this view must live in an Activity. Analytics is tracked
                // even when room info is missing.
                if (liveRoomInfoEntity != null) {
                    isShowShare = true;
                    SharePopup.getInstance().buildShareEntity((Activity) getContext(), liveRoomInfoEntity);
                    SharePopup.getInstance().show3(getContext(), rlShare);
                }
                Analytics.getInstance().trackHorizontalShare();
            }
        } else if (i == R.id.rl_float_btn_gift) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginDialog.create(getContext());
            } else {
                showGiftView();
                Analytics.getInstance().trackHorizontalGift();
            }
        } else if (i == R.id.rl_float_btn_flower) {
            //鲜花
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginDialog.create(getContext());
            } else {
                super.onChildViewClick(v, 49, null);
            }
        } else if (i == R.id.rl_float_btn_quanping) {
            // The settings popup and the share popup are both dismissed before action 15 is
            // forwarded, so neither is left open.
            popDismis();
            if (isShowShare) {
                SharePopup.getInstance().dismiss();
            }
            super.onChildViewClick(v, 15, null);
        } else if (i == R.id.csv_horizontal_send) {
            // Each tap cancels and drops the pending hide timer, then schedules a new one. The
            // combo button therefore disappears 10 seconds after the last tap, not the first.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new HideCombosViewTask(handler, csvSend), 10000);
            // liveRoomInfoEntity is dereferenced here, so room info must be set before the combo
            // button can be tapped. The gift is sent only when the panel's selected index is below
            // the gift list size.
            if (liveRoomInfoEntity.getGiftList() != null && gift_view.selectedPosition < liveRoomInfoEntity.getGiftList().size())
                sendGift(liveRoomInfoEntity.getGiftList().get(gift_view.selectedPosition).getGiftId(), gift_view.selectedNum);
        } else if (i == R.id.rl_float_btn_route) {
            if (liveRoomInfoEntity != null) {
                // A fresh adapter is built on every open with the current rtmpPosition. The
                // adapter receives this view as its listener, so a chosen route returns through
                // onChildViewClick as action 16.
                RouteTagAdapter adapter = new RouteTagAdapter(getContext(), liveRoomInfoEntity.getRtmpList(), this, rtmpPosition);
                rightDrawer.setAdapter(adapter);
                openDrawer();
            }
            Analytics.getInstance().trackHorizontalHd();
        } else if (i == R.id.rl_set) {
            showSetview();
            Analytics.getInstance().trackHorizontalSetting();
        } else if (i == R.id.rl_play_btn) {
            // Toggles between pausing (action 47, play icon shown) and resuming (action 5, pause
            // icon shown), so the icon always offers the opposite of the current state.
            if (playStatus) {
                playStatus = false;
                super.onChildViewClick(v, 47, null);
                rl_play_btn.setText(getContext().getString(R.string.iconfont_play));
            } else {
                playStatus = true;
                super.onChildViewClick(v, 5, null);
                rl_play_btn.setText(getContext().getString(R.string.iconfont_pause));
            }
            Analytics.getInstance().trackHorizontalPause();
        } else if (i == R.id.rl_refreash_btn) {
            // Refresh reuses action 5 and forces the playing state, so a paused button returns to
            // the pause icon.
            playStatus = true;
            rl_play_btn.setText(getContext().getString(R.string.iconfont_pause));
            super.onChildViewClick(v, 5, null);
            Analytics.getInstance().trackHorizontalFresh();
        } else if (i == R.id.rl_follow_btn) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginDialog.create(getContext());
            } else {
                // The follow button and its divider are hidden before the request is forwarded.
                // updateAttention or showFocusBtn must restore them if the follow does not take
                // effect.
                rl_follow_btn.setVisibility(GONE);
                rl_follow_btn_line.setVisibility(GONE);
                super.onChildViewClick(v, 20, null);
            }
        }
    }

    /**
     * The button and its divider line are always toggled together.
     */
    public void hideFocusBtn() {
        rl_follow_btn.setVisibility(GONE);
        rl_follow_btn_line.setVisibility(GONE);
    }

    public void showFocusBtn() {
        rl_follow_btn.setVisibility(VISIBLE);
        rl_follow_btn_line.setVisibility(VISIBLE);
    }


    public void setGiftBtnEnable(boolean enable) {
        rl_float_btn_gift.setEnabled(enable);
    }

    /**
     * Works as a toggle. When no popup exists, it builds one, shows it under the share button and
     * keeps the reference. When a popup exists, the call dismisses it instead. Because popDismis
     * drops the reference, every opening rebuilds the popup and re-reads the stored decoder
     * preference.
     */
    private void showSetview() {
        if (popupWindow == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.live_pop_view, null);
            pop_radiogroup = (RadioGroup) popupView.findViewById(R.id.pop_radiogroup);
            softBtn = (RadioButton) popupView.findViewById(R.id.pop_soft_btn);
            hardBtn = (RadioButton) popupView.findViewById(R.id.pop_hard_btn);
            // The preference is a string, "0" or "1", defaulting to "1". 0 checks the soft button
            // and any other value checks the hard button. A stored value that is not numeric would
            // make parseInt throw.
            int parseInt = Integer.parseInt(PrefsUtils.getString(getContext(), "SP_MEDIA_CODEC", "1"));
            if (parseInt == 0) {
                softBtn.setChecked(true);
            } else {
                hardBtn.setChecked(true);
            }
            // The listener is attached after the initial setChecked, so restoring the saved choice
            // does not count as a user change.
            pop_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    popDismis();
                    if (i == R.id.pop_soft_btn) {
                        PrefsUtils.saveString(getContext(), "SP_MEDIA_CODEC", "0");
                        // Action 42 fires only when the choice differs from the value read when
                        // the popup opened. Example: stored "1", the user picks soft, "0" is
                        // saved, and since parseInt is 1 the switch is reported.
                        if (parseInt == 1) {
                            // This calls this class's own override, whose case 42 passes the
                            // action on to the base class.
                            onChildViewClick(null, 42, null);
                        }
                    } else if (i == R.id.pop_hard_btn) {
                        PrefsUtils.saveString(getContext(), "SP_MEDIA_CODEC", "1");
                        if (parseInt == 0) {
                            onChildViewClick(null, 42, null);
                        }
                    }
                }
            });

            // The popup is 120 dp wide and half that high, 60 dp.
            int w = ScreenUtils.dipToPx(120, getContext());
            popupWindow = new PopupWindow(popupView, w, w / 2);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAsDropDown(rlShare, 0, 0);
        } else {
            popDismis();
        }

    }

    /**
     * Clearing the reference lets showSetview distinguish opening from closing, and makes the next
     * opening rebuild the popup.
     */
    public void popDismis() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean isPopShow() {
        return popupWindow != null && popupWindow.isShowing();
    }


    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        switch (action) {
            case 8:
                super.onChildViewClick(childView, action, obj);
                break;
            case 16://切换清晰度
                closeDrawer();
                RouteDefinitionEntity routeEntity = (RouteDefinitionEntity) obj;
                // The drawer always closes. Choosing the route that is already selected stops
                // there. A new route updates the label, the stored position and name, then
                // forwards the entity.
                if (rtmpPosition != routeEntity.getPosition()) {
                    rtmpPosition = routeEntity.getPosition();
                    rl_float_btn_route.setText(routeEntity.getKey());
                    rtmpStr = routeEntity.getName();
                    super.onChildViewClick(childView, action, routeEntity);
                }
                break;
            case 20:
                //点击关注
                super.onChildViewClick(childView, action, obj);
                break;
            case 31:
                // -1 means no gift is selected in the panel. The selected gift and count are then
                // sent through the chat listener.
                if (gift_view.selectedPosition != -1)
                    sendGift(liveRoomInfoEntity.getGiftList().get(gift_view.selectedPosition).getGiftId(), gift_view.selectedNum);
                break;
            case 42:
                //切换解码方式 回调
                super.onChildViewClick(childView, action, obj);
                break;
            default:
                break;
        }
    }

    private void hideViewsClicked() {
        hideGiftView();
    }

    /**
     * Shows the combo send button for the selected gift, except when its id equals giftIds[2]. In
     * every case with a selection it restarts the 10-second hide timer. A selection of -1 does
     * nothing.
     */
    public void showCombosSend() {
        if (gift_view.selectedPosition != -1) {
            if (!liveRoomInfoEntity.getGiftList().get(gift_view.selectedPosition).getGiftId().equals(ChatRoomClientImpl.giftIds[2])) {
                csvSend.updateView(liveRoomInfoEntity.getGiftList().get(gift_view.selectedPosition));
                csvSend.setVisibility(VISIBLE);
            }
            // Only one hide task may be pending. The old Timer is cancelled and purged before a
            // new one is created.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new HideCombosViewTask(handler, csvSend), 10000);
        }
    }

    public void showAnimation() {
        ViewTransitionUtils.showView(getContext(), rlTop, 5);
        ViewTransitionUtils.showView(getContext(), llBottomBtn, 6);
        ViewTransitionUtils.showView(getContext(), rl_time, 8);

        // Tells the parent through action 51 that the bars are now shown. hideAnimation sends
        // false.
        super.onChildViewClick(null, 51, true);
    }

    public void hideAnimation() {
        // The settings popup is anchored to the top bar, so it is dismissed before the bars slide
        // away.
        popDismis();
        ViewTransitionUtils.hideView(getContext(), rlTop, 1);
        ViewTransitionUtils.hideView(getContext(), llBottomBtn, 2);
        ViewTransitionUtils.hideView(getContext(), rl_time, 4);
        super.onChildViewClick(null, 51, false);
        if (isShowInput) {
            isShowInput = false;
        }
    }

    public void hideGiftView() {
        ViewTransitionUtils.hideView(getContext(), gift_view, 2);
        // Clears the panel's selection state after starting the hide, so the next opening starts
        // fresh.
        gift_view.resetStatus();
    }


    public boolean isGiftViewShow() {
        return gift_view != null && gift_view.getVisibility() == VISIBLE;
    }


    public LiveFloatingHorizontalBottomView1 getFloatingBottomView() {
        return ly_input;
    }

    public void setLiveRoomInfoEntity(LiveRoomInfoEntity liveRoomInfoEntity) {
        // The entity is stored before updateView because updateAnchorInfo and updateLiveLight read
        // the field rather than the argument. The follow button is shown unless isRelation is "1".
        this.liveRoomInfoEntity = liveRoomInfoEntity;
        updateView(liveRoomInfoEntity);
        //判断关注按钮状态显示
        if ("1".equals(liveRoomInfoEntity.getIsRelation())) {
            //已关注状态
            rl_follow_btn.setVisibility(GONE);
            rl_follow_btn_line.setVisibility(GONE);
        } else {
            //未关注状态
            rl_follow_btn.setVisibility(VISIBLE);
            rl_follow_btn_line.setVisibility(VISIBLE);
        }
    }


    /**
     * Pushes one room entity into the header, the follow button, the flower flag, the gift panel,
     * the input bar and the light view.
     */
    private void updateView(LiveRoomInfoEntity pullEntity) {
        updateAnchorInfo();
        updateAttention(pullEntity.getIsRelation());
        updateFlowers(pullEntity.getFlowerStock());
        gift_view.updateGift(pullEntity);
        ly_input.setLiveRoomInfoEntity(pullEntity);
        updateLiveLight(liveRoomInfoEntity);
    }

    /**
     * Viewer count is baseNumber + number × multipleNumber. If any part fails to parse, the count
     * stays 0.
     */
    public void updateAnchorInfo() {
        roomName.setText(liveRoomInfoEntity.getName());
        int liveCount = 0;
        try {
            int multiplied = Integer.parseInt(liveRoomInfoEntity.getNumber()) * Integer.parseInt(liveRoomInfoEntity.getMultipleNumber());
            liveCount = Integer.parseInt(liveRoomInfoEntity.getBaseNumber()) + multiplied;
        } catch (Exception e) {

        }
        // At 100000 or more, integer division gives whole ten-thousands: 123456 becomes "12w".
        // From 10000 up to 99999, one decimal place is shown: 12345 gives 1.2345, which formats as
        // "1.2w". Below 10000 the raw number is shown.
        if (liveCount >= 100000) {
            tvViewer.setText(liveCount / 10000 + "w");
        } else if (liveCount >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            tvViewer.setText(df.format((float) liveCount / 10000) + "w");
        } else {
            tvViewer.setText(liveCount + "");
        }
    }

    public void updateAttention(String isRelation) {
        // The new relation is written back into the entity so later reads of isRelation agree with
        // the button state.
        liveRoomInfoEntity.setIsRelation(isRelation);
        if ("1".equals(isRelation)) {
            hideFocusBtn();
        } else {
            showFocusBtn();
        }
    }

    /**
     * canSendFlower becomes true only for a logged-in user with positive stock, and false when
     * logged out. A logged-in user with zero stock leaves the flag as it was.
     */
    public void updateFlowers(int flowerStock) {
        if (UserSession.getInstance().isLoggedIn()) {
            if (flowerStock > 0) {
                canSendFlower = true;
            }
        } else {
            canSendFlower = false;
        }
    }

    public void showGiftView() {
        ViewTransitionUtils.showView(getContext(), gift_view, 6);
        gift_view.showGiftView();
    }

    public void sendGift(String giftId, int num) {
        // Delegates to the chat listener, which must already have been set.
        onLiveChatFragmentListener.onSendGift(giftId, num);
    }

    @Override
    public void cancelAttention() {
        // The dialog's cancel reuses action 20, the same code the follow button sends.
        super.onChildViewClick(null, 20, null);
    }

    @Override
    public void close() {

    }


    public void setBiClickable(boolean b) {
        canGetBi = b;
    }

    /**
     * Low-profile mode dims the system bars while in full screen. Leaving full screen restores the
     * normal system UI.
     */
    public void full(boolean isFull) {
        if (isFull) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    public void addMessage(ChatMsg msg) {
        // Every message is cast to ChatGiftMsg, so callers must only pass gift messages. Gift ids
        // at index 5 and index 7 get an effect, and any other gift is ignored.
        ChatGiftMsg giftMsg = (ChatGiftMsg) msg;
        if (giftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[5])) {//美人鱼
            showNewMermaid(giftMsg);
        } else if (giftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[7])) {
            showPirate(giftMsg);
        }
    }

    /**
     * The effect view is made visible at once and loads an asset GIF through Fresco. The hide
     * runnable is scheduled only after the final image arrives as an animation.
     */
    public void showNewMermaid(final ChatGiftMsg msg) {
        mermaid_effect_view.setVisibility(VISIBLE);
        Uri uri = Uri.parse("asset:///ani_fish.gif");
        PipelineDraweeControllerBuilder ctrl = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri).setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                if (anim != null) {
                    anim.start();
                    // The mermaid effect plays for 12 seconds before mermaidRunnable hides it.
                    handler.postDelayed(mermaidRunnable, 12000);
                }
            }
        });
        com.facebook.drawee.controller.AbstractDraweeController a = ctrl.build();
        mermaid_effect_view.setController(a);
    }

    Runnable mermaidRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the view and clears its controller, releasing the animation so a later call
            // can set a fresh one.
            mermaid_effect_view.setVisibility(GONE);
            mermaid_effect_view.setController(null);
        }
    };

    public void showPirate(final ChatGiftMsg msg) {
        Uri uri = Uri.parse("asset:///ani_pirate.gif");
        PipelineDraweeControllerBuilder ctrl = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri).setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                // Unlike the mermaid effect, this view becomes visible only once the animation is
                // ready. It is hidden again 4 seconds later.
                if (anim != null) {
                    pirate_effect_view.setVisibility(VISIBLE);
                    anim.start();
                    handler.postDelayed(pirateRunnable, 4000);
                }
            }
        });
        com.facebook.drawee.controller.AbstractDraweeController a = ctrl.build();
        pirate_effect_view.setController(a);
    }

    Runnable pirateRunnable = new Runnable() {
        @Override
        public void run() {
            pirate_effect_view.setVisibility(GONE);
            pirate_effect_view.setController(null);
        }
    };

    /**
     * Inflates a banner with a frame animation and the sender and anchor names, then slides it
     * through llMermaid. Touching the banner leaves this room for the gift's room.
     */
    public void showMermaid(final ChatGiftMsg msg) {
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());
        RelativeLayout mermaidLayout = (RelativeLayout) inflater.inflate(R.layout.layout_mermaid, null);
        ImageView iv = (ImageView) mermaidLayout.findViewById(R.id.iv_mermaid);
        TextView tv = (TextView) mermaidLayout.findViewById(R.id.tv_mermaid);
        llMermaid.addView(mermaidLayout);
        iv.setBackgroundResource(R.drawable.mermaid_anim);
        mermaidLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Logger.logDebug("roomid = " + msg.getRoomId());
                // Navigation happens only for a non-empty room id that differs from curRoomId. The
                // current screen is finished first, through acFinish, before the other room opens.
                if (msg != null && !TextUtils.isEmpty(msg.getRoomId()) && !msg.getRoomId().equals(curRoomId)) {
                    if (onLiveChatFragmentListener != null) {
                        onLiveChatFragmentListener.acFinish();
                    }
                    if (!TextUtils.isEmpty(msg.getRoomId())) {
                        ActivityNavigator.openLiveGame(getContext(), msg.getRoomId(), msg.getRtmpHd(), "", msg.getOnP2p(), 0);
                    }
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
        String name = msg.getSendName();
        String anchorName = msg.getAnchorNickname();
        // Names longer than 6 characters are cut to their first 6 and followed by "...", so an
        // 8-character name shows 6 characters and the ellipsis.
        if (name != null && name.length() > 6) {
            name = name.substring(0, 6) + "...";
        }
        if (anchorName != null && anchorName.length() > 6) {
            anchorName = anchorName.substring(0, 6) + "...";
        }
        tv.setText(Html.fromHtml("<font color=\"#ffee63\" >" + name + "</font>" + "<font color=\"#ffffff\">送给</font>" + "<font color=\"#ffee63\">" + anchorName + "</font><font color=\"#ffffff\">一条美人鱼</font>"));
        // The cast requires mermaid_anim to be a frame-animation drawable.
        AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
        anim.start();
        ViewTransitionUtils.slideGroup(getContext(), mermaidLayout, llMermaid, 9);
    }

    /**
     * The lane chosen for the most recent diamond banner.
     */
    private FrameLayout parent;

    public void showDiamond(final ChatGiftMsg msg) {
        parent = null;
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());
        RelativeLayout diamondLayout = (RelativeLayout) inflater.inflate(R.layout.layout_diamond, null);
        int index = 0;
        // Picks the lane with the fewest running banners, with ties going to the lower index.
        // Example: counts {1,0,1} choose lane 1. Counts {0,0,0} choose lane 0.
        if (channelNum[0] <= channelNum[1] && channelNum[0] <= channelNum[2]) {
            llMermaid.addView(diamondLayout);
            parent = llMermaid;
            channelNum[0]++;
            index = 0;
        } else if (channelNum[1] <= channelNum[0] && channelNum[1] <= channelNum[2]) {
            llDiamond1.addView(diamondLayout);
            parent = llDiamond1;
            channelNum[1]++;
            index = 1;
        } else {
            llDiamond2.addView(diamondLayout);
            parent = llDiamond2;
            channelNum[2]++;
            index = 2;
        }
        ImageView iv = (ImageView) diamondLayout.findViewById(R.id.iv_diamond);
        TextView tv = (TextView) diamondLayout.findViewById(R.id.tv_diamond);
        iv.setBackgroundResource(R.drawable.diamond_anim);
        String name = msg.getSendName();
        // The sender name is dereferenced without a null check, so diamond messages must carry
        // one. It is truncated to 6 characters plus "..." like in showMermaid.
        if (name.length() > 6) {
            name = name.substring(0, 6) + "...";
        }
        tv.setText(Html.fromHtml("<font color=\"#67fff3\">" + name + "</font><font color=\"#ffffff\">送出一个</font>"));
        AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
        anim.start();
        ViewTransitionUtils.slideGroupWithListener(getContext(), diamondLayout, parent, 9, index, new ViewTransitionUtils.TransitionListener() {
            @Override
            public void end() {

            }

            // Runs when the slide ends and frees the slot in the lane recorded at start, keeping
            // channelNum equal to the banners still moving.
            @Override
            public void end(int index) {
                channelNum[index]--;
            }
        });
    }

    public void updateBalance(String balance1, String balance2) {

    }


    /**
     * 0 hides the bars. 1 shows them and saves ACTION_LIVE_GUIDE as true. Other values are
     * ignored.
     */
    public void doResult(int result) {
        switch (result) {
            case 0:
                hideAnimation();
                break;
            case 1:
                showAnimation();
                PrefsUtils.saveBoolean(getContext(), "ACTION_LIVE_GUIDE", true);
                break;
            default:
                break;
        }
    }

    /**
     * Same formatting as updateAnchorInfo, but from a raw count string. A non-numeric count shows
     * as 0.
     */
    public void updateLiveNumber(String count) {
        int liveCount = 0;
        try {
            liveCount = Integer.valueOf(count);
        } catch (Exception e) {

        }
        if (liveCount >= 100000) {
            tvViewer.setText(liveCount / 10000 + "w");
        } else if (liveCount >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            tvViewer.setText(df.format((float) liveCount / 10000) + "w");
        } else {
            tvViewer.setText(liveCount + "");
        }
    }

    public void showFlower() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());
        final RelativeLayout flowerLayout = (RelativeLayout) inflater.inflate(R.layout.layout_translate_flower, null);
        // A 34 dp flower starts in the bottom-right corner, 15 dp above the bottom and 57 dp left
        // of the right edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dipToPx(34.0F), ScreenUtils.dipToPx(34.0F));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = ScreenUtils.dipToPx(15.0F);
        lp.rightMargin = ScreenUtils.dipToPx(57.0F);
        rlRoot.addView(flowerLayout, lp);
        // A view animation only moves the drawing, not the layout, so the end callback must
        // re-layout the view at its destination.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.translate_center);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-centres the flower in the root so it stays where the animation left it, then
                // swaps the icon for the text.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dipToPx(34.0F), ScreenUtils.dipToPx(34.0F));
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                flowerLayout.setLayoutParams(lp);
                flowerLayout.findViewById(R.id.iv_show_flower).setVisibility(INVISIBLE);
                flowerLayout.findViewById(R.id.tv_show_flower).setVisibility(VISIBLE);
                // The flower view is removed from the root one second after arriving, so each
                // flower lives about two seconds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlRoot.removeView(flowerLayout);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Overrides the duration from the animation resource with 1000 ms.
        anim.setDuration(1000);
        flowerLayout.startAnimation(anim);
    }


    public void updateTicket() {
    }

    public void updateLiveLight(LiveRoomInfoEntity liveRoomInfoEntity) {
        live_light_view.updateLiveLight(liveRoomInfoEntity);
    }

    /**
     * The light countdown is updated only when needPlay is false. A notice is shown only on first
     * entry. needShowNotice and needPlay become showLightNotice's needSendCallback and isSelf
     * arguments.
     */
    public void updateLightTime(ChatLightMsg msg, boolean needShowNotice, boolean needPlay, boolean isFirstIn) {
        if (!needPlay) {
            live_light_view.updateLightTime(msg);
        }
        if (isFirstIn) {
            showLightNotice(msg, needShowNotice, needPlay);
        }
    }

    /**
     * Only runs in landscape and only with a sender name. It fills a banner from the gift message
     * and shows it for a 10-step countdown.
     */
    public void showFishNotice(final ChatGiftMsg msg, boolean isSelf) {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        if (TextUtils.isEmpty(msg.getSendName())) {
            return;
        }
        SpannableStringBuilder fish = new SpannableStringBuilder();
        // For isSelf the banner gets the clickable background. A tap notifies the inherited
        // listener with action 1 and then opens the gift's room. Otherwise the click listener is
        // cleared.
        if (isSelf) {
            fish.append(msg.getSendName()).append("送给").append(msg.getAnchorNickname()).append("一条美人鱼，点击围观抢福利~");
            ll_light_notice_other.setBackgroundResource(R.drawable.bg_notice_mry);
            ll_light_notice_other.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildViewClickListener != null) {
                        // This listener is inherited from the base class and may be null.
                        onChildViewClickListener.onChildViewClick(v, 1, 0);
                    }
                    if (!TextUtils.isEmpty(msg.getRoomId())) {

                        ActivityNavigator.openLiveRoom(getContext(), msg.getRoomId(), msg.getRtmpHd(), "", msg.getOnP2p(), msg.getRoomType(), 0);
                    }
                }
            });
        } else {
            fish.append(msg.getSendName()).append("送给").append(msg.getAnchorNickname()).append("一条美人鱼");
            ll_light_notice_other.setBackgroundResource(R.drawable.bg_notice_xyd);
            ll_light_notice_other.setOnClickListener(null);
        }
        // Span bounds follow the appended text: the sender name, then the 2-character connective,
        // then the anchor name, then the rest. Example: sender length 3 and anchor length 2 give
        // spans 0–3, 3–5, 5–7 and 7 to the end.
        fish.setSpan(new NoUnderlineClickableSpan(R.color.color_00FFFF, getContext()), 0, msg.getSendName().length(), 0);
        fish.setSpan(new NoUnderlineClickableSpan(R.color.white, getContext()), msg.getSendName().length(), msg.getSendName().length() + 2, 0);
        fish.setSpan(new NoUnderlineClickableSpan(R.color.color_00FFFF, getContext()), msg.getSendName().length() + 2, msg.getSendName().length() + 2 + msg.getAnchorNickname().length(), 0);
        fish.setSpan(new NoUnderlineClickableSpan(R.color.white, getContext()), msg.getSendName().length() + 2 + msg.getAnchorNickname().length(), fish.length(), 0);
        tv_light_notice_other.setText(fish);


        // The countdown starts only when the banner is hidden. A second message while it is
        // visible replaces the text but does not extend the time. The callback hides the banner
        // when the timer reports 0.
        if (ll_light_notice_other.getVisibility() == GONE || ll_light_notice_other.getVisibility() == INVISIBLE) {
            ll_light_notice_other.setVisibility(VISIBLE);
            TimerManager.getInstance().setTimerCallback("TASK_MRY_NOTICE", new TimerManager.TimerCallback() {
                @Override
                public void onTimerBack(int currentTimer) {
                    if (currentTimer == 0) {
                        ll_light_notice_other.setVisibility(GONE);
                    }
                }
            });
            TimerManager.getInstance().startCountdown("TASK_MRY_NOTICE", 10);
        }
    }


    /**
     * Only runs in landscape when needSendCallback is true. It picks the text, background and
     * click behaviour by getXydlevel (3, 2 or anything else), then shows the banner for a 15-step
     * countdown.
     */
    public void showLightNotice(ChatLightMsg msg, boolean needSendCallback, boolean isSelf) {
        if (needSendCallback && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            boolean isShowLightNotice = true;//判断是否需要显示公告
            // For levels 3 and 2, isSelf with an anchor nickname gives a clickable banner. The
            // nickname and the rest of the text are coloured separately, and a tap notifies the
            // listener and opens the room.
            if (msg.getXydlevel() == 3) {
                if (isSelf) {
                    if (!TextUtils.isEmpty(msg.getAnchorNickName())) {
                        String sb = msg.getAnchorNickName() + "  开启魔法许愿灯，点击围观~";
                        SpannableStringBuilder fish = new SpannableStringBuilder(sb);
                        fish.setSpan(new NoUnderlineClickableSpan(R.color.e60036, getContext()), 0, msg.getAnchorNickName().length(), 0);
                        fish.setSpan(new NoUnderlineClickableSpan(R.color.ff200f01, getContext()), msg.getAnchorNickName().length(), fish.length(), 0);
                        ll_light_notice.setBackgroundResource(R.drawable.bg_notice_mry);
                        tv_light_notice.setText(fish);
                        ll_light_notice.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onChildViewClickListener != null) {
                                    onChildViewClickListener.onChildViewClick(v, 1, 0);
                                }
                                if (!TextUtils.isEmpty(msg.getRoomId())) {
                                    ActivityNavigator.openLiveGame(getContext(), msg.getRoomId(), msg.getRtmpHd(), "", msg.getOnP2p(), 0);
                                }
                            }
                        });
                    } else {
                        // With no anchor nickname there is nothing to show, so the banner stays as
                        // it was.
                        isShowLightNotice = false;
                    }
                } else {
                    // When isSelf is false, a fixed prompt is shown with no click action.
                    tv_light_notice.setText("魔法许愿灯开启，发送\"666\"有机会中奖");
                    ll_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                    ll_light_notice.setOnClickListener(null);
                }
            } else if (msg.getXydlevel() == 2) {
                if (isSelf) {
                    if (!TextUtils.isEmpty(msg.getAnchorNickName())) {
                        String sb = msg.getAnchorNickName() + "  开启七彩许愿灯，点击围观~";
                        SpannableStringBuilder fish = new SpannableStringBuilder(sb);
                        fish.setSpan(new NoUnderlineClickableSpan(R.color.e60036, getContext()), 0, msg.getAnchorNickName().length(), 0);
                        fish.setSpan(new NoUnderlineClickableSpan(R.color.ff200f01, getContext()), msg.getAnchorNickName().length(), fish.length(), 0);
                        ll_light_notice.setBackgroundResource(R.drawable.bg_notice_mry);
                        tv_light_notice.setText(fish);
                        ll_light_notice.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onChildViewClickListener != null) {
                                    onChildViewClickListener.onChildViewClick(v, 1, 0);
                                }
                                if (!TextUtils.isEmpty(msg.getRoomId())) {
                                    ActivityNavigator.openLiveGame(getContext(), msg.getRoomId(), msg.getRtmpHd(), "", msg.getOnP2p(), 0);
                                }
                            }
                        });
                    } else {
                        isShowLightNotice = false;
                    }
                } else {
                    tv_light_notice.setText("七彩许愿灯开启，发送\"666\"有机会中奖");
                    ll_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                    ll_light_notice.setOnClickListener(null);
                }
            } else {
                tv_light_notice.setText("普通许愿灯开启，发送\"666\"有机会中奖");
                ll_light_notice.setBackgroundResource(R.drawable.bg_notice_xyd);
                ll_light_notice.setOnClickListener(null);
            }

            // The countdown is started only when the banner is GONE, so repeated notices while it
            // is showing do not restart the 15-step timer.
            if (isShowLightNotice && ll_light_notice.getVisibility() == GONE) {
                ll_light_notice.setVisibility(VISIBLE);
                TimerManager.getInstance().setTimerCallback("TASK_XYD_NOTICE", new TimerManager.TimerCallback() {
                    @Override
                    public void onTimerBack(int currentTimer) {
                        if (currentTimer == 0) {
                            ll_light_notice.setVisibility(GONE);
                        }
                    }
                });
                TimerManager.getInstance().startCountdown("TASK_XYD_NOTICE", 15);
            }
        }
    }


    public void updateFishTime(ChatFishMsg msg) {
        live_fish_view.updateFishTime(msg);
    }

    public void closeShare() {
        if (isShowShare) {
            SharePopup.getInstance().dismiss();
        }
    }

    private void openDrawer() {
        ViewTransitionUtils.showView(getContext(), rightDrawer, 8);
    }

    public void closeDrawer() {
        ViewTransitionUtils.hideView(getContext(), rightDrawer, 4);
    }

    public boolean isRightDrawerShow() {
        return rightDrawer != null && rightDrawer.getVisibility() == VISIBLE;
    }

    /**
     * showMermaid compares a gift's room id against this value to avoid reopening the room already
     * being watched.
     */
    public void updateRoomId(String curRoomId) {
        this.curRoomId = curRoomId;
    }

    /**
     * Both hot-word helpers are null-safe because the input bar binding is optional. isHotwordShow
     * reports false when the bar is absent.
     */
    public void hideHotPopupWindow() {
        if (ly_input != null) {
            ly_input.hidePopupWindow();
        }
    }

    public boolean isHotwordShow() {
        if (ly_input != null)
            return ly_input.isHotwordShow();
        return false;
    }
}
