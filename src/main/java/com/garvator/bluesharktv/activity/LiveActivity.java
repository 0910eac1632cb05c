/*
 * Runs the live-room screen: it ties the video player, danmu view, tab panel and floating controls
 * to three controllers that handle dialogs, network calls and chat. Room info from the network
 * controller arrives in updateLiveRoomInfo, which stores it in liveRoomInfoEntity, starts playback
 * or shows the offline label, opens the chat connection and replays chat history. Most later
 * handlers read that shared entity. Chat events pass through updateTabMessage into the tab list
 * and the danmu layer, while gift, bi and attention results update counters and send refresh
 * broadcasts. initListener and initData rely on the controllers and views that initView sets up.
 */
package com.garvator.bluesharktv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.lanlabex.media.widget.OnPlayerListener;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.chat.constant.GiftIds;
import com.garvator.bluesharktv.chat.message.ChatMessage;
import com.garvator.bluesharktv.chat.message.GiftMessage;
import com.garvator.bluesharktv.chat.message.LotteryMessage;
import com.garvator.bluesharktv.chat.message.MuzzledMessage;
import com.garvator.bluesharktv.chat.message.NoticeMessage;
import com.garvator.bluesharktv.chat.message.UnMuzzledMessage;
import com.garvator.bluesharktv.controller.live.LiveChatControl;
import com.garvator.bluesharktv.controller.live.LiveDialogControl;
import com.garvator.bluesharktv.controller.live.LiveFloatingControl;
import com.garvator.bluesharktv.controller.live.LiveNetControl;
import com.garvator.bluesharktv.entity.AnchorInfo;
import com.garvator.bluesharktv.entity.AuthStatusResult;
import com.garvator.bluesharktv.entity.BiResult;
import com.garvator.bluesharktv.entity.ChatHistoryEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.SendGiftResult;
import com.garvator.bluesharktv.entity.TicketEntity;
import com.garvator.bluesharktv.entity.TicketRankInfo;
import com.garvator.bluesharktv.fragment.live.PublicChatFragment;
import com.garvator.bluesharktv.listener.ChatRoomListener;
import com.garvator.bluesharktv.listener.DataCallback;
import com.garvator.bluesharktv.listener.ModerationListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.PlaybackControlListener;
import com.garvator.bluesharktv.net.AnchorAuthService;
import com.garvator.bluesharktv.net.api.ApiClient;
import com.garvator.bluesharktv.user.UserManager;
import com.garvator.bluesharktv.user.UserUpdateListener;
import com.garvator.bluesharktv.util.ActionRouter;
import com.garvator.bluesharktv.util.AppStateManager;
import com.garvator.bluesharktv.util.AuthConfirmListener;
import com.garvator.bluesharktv.util.DensityUtil;
import com.garvator.bluesharktv.common.util.NetworkUtils;
import com.garvator.bluesharktv.util.ScreenStateListener;
import com.garvator.bluesharktv.util.ToastUtil;
import com.garvator.bluesharktv.util.captcha.CaptchaHelper;
import com.garvator.bluesharktv.view.dialog.AuthDialog;
import com.garvator.bluesharktv.view.dialog.GtDialog;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.dialog.PayDialog;
import com.garvator.bluesharktv.view.live.LiveDanmuView;
import com.garvator.bluesharktv.view.live.LiveFloatingHorizontalTitleView;
import com.garvator.bluesharktv.view.live.LiveFloatingHorizontalView;
import com.garvator.bluesharktv.view.live.LiveFloatingView1;
import com.garvator.bluesharktv.view.live.LiveRankView;
import com.garvator.bluesharktv.view.live.LiveTabsView;
import com.garvator.bluesharktv.view.live.LiveToast;
import com.garvator.bluesharktv.view.live.LiveVideoView;
import com.garvator.bluesharktv.view.live.LiveVolumeBrightView;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LiveActivity extends BaseFragmentActivity implements OnPlayerListener,
        OnChildViewClickListener, ChatRoomListener, ModerationListener,
        PlaybackControlListener, UserUpdateListener, AuthConfirmListener,
        AuthDialog.OnAuthDialogClickListener, LiveFloatingView1.SwitchFragmentListener {

    /**
     * Minimum gap in milliseconds between ticket-rank refreshes triggered by incoming ticket
     * gifts.
     */
    private static final int RANK_INTERVAL_TIME = 3000;
    @Nullable
    @Bind(R.id.lvv_live_video)
    protected LiveVideoView lvv_live_video;
    @Nullable
    @Bind(R.id.ldv_live_danmu)
    protected LiveDanmuView ldv_live_danmu;
    @Nullable
    @Bind(R.id.lvbv_view)
    protected LiveVolumeBrightView lvbv_view;
    @Nullable
    @Bind(R.id.ltv_live_tab)
    protected LiveTabsView ltv_live_tab;
    @Nullable
    @Bind(R.id.lfv_live_floating)
    protected LiveFloatingView1 lfv_live_floating;
    @Nullable
    @Bind(R.id.tv_offline)
    protected TextView tv_zz;

    /**
     * Static, so the selected tab index outlives this instance; switchFragment writes it.
     */
    public static int selectedFragmentIndex = 0;
    /**
     * Copied from each room-info update in updateLiveRoomInfo.
     */
    public static int uIdentity;

    LiveRoomInfoEntity liveRoomInfoEntity;

    LiveDialogControl liveDialogControl;
    LiveNetControl liveNetControl;
    LiveChatControl liveChatControl;

    private LiveFloatingControl liveFloatingControl;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private ScreenStateListener screenListener;

    private String rtmpStr = "";
    String liveId;
    /**
     * exitNow holds the time of the last back press in portrait; updateRankTime holds the time of
     * the last rank request made from onGift.
     */
    private long exitNow = 0l, updateRankTime;

    //改变的清晰度所在数组位置
    private int changeDef = -1;
    /**
     * Set after a login so the next room-info result refreshes counters without restarting
     * playback or the chat connection.
     */
    private boolean isUserUpdate = false;
    /**
     * False until the first onPause, which lets onResume tell the first start apart from a return
     * to the screen.
     */
    private boolean isPause = false;
    /**
     * Parsed from room info in updateLiveNumber; a multiplier of 0 is replaced with 1 there.
     */
    private int multiNumber = 1, baseNumber;

    /**
     * Makes sure the welcome line is added only once, even though room info can arrive many times.
     */
    private boolean isAddInitMsg = false;

    PayDialog payDialog;
    AuthDialog authDialog;

    private PowerManager.WakeLock wakeLock = null;

    int viewerNum;
    private Timer timer;
    private Random random;

    private String giftId;
    /**
     * True while the current user is muted; onSend and doSend check it before sending chat.
     */
    private boolean isGag = false;

    private CaptchaHelper captcha = new CaptchaHelper();

    @Override
    protected int getLayoutID() {
        // Hides the status bar before the layout is inflated, then returns the layout to use.
        showStatusBar(false);
        return R.layout.activity_live;
    }

    @Override
    protected void initView() {
        // The dialog controller is built first because the chat and network controllers both take
        // it. The views are then set up for the orientation the screen starts in.
        super.initView();
        liveDialogControl = new LiveDialogControl(this);
        liveChatControl = new LiveChatControl(this, this, liveDialogControl);
        liveNetControl = new LiveNetControl(this, this, liveDialogControl);
        ldv_live_danmu.getLiveDanmuControl().initDanmu();
        lvv_live_video.initPlayer();
        orientation = getResources().getConfiguration().orientation;
        lvv_live_video.resetPlayerView(orientation);
        lfv_live_floating.resetFloatView(orientation);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The screen listener calls back onScreenOn, onScreenOff and onUserPresent; it and the
        // user-update listener are removed again in onDestroy.
        screenListener = new ScreenStateListener(this);
        screenListener.register(this);

        ltv_live_tab.setOnChatSendListener(this);
        lfv_live_floating.setOnChildViewClickListener(this);
        ltv_live_tab.setOnChildViewClickListener(this);
        lfv_live_floating.setSwitchFragmentListener(this);
        ltv_live_tab.setSwitchFragmentListener(this);
        ltv_live_tab.initPublicChatFragment();

        // Runs after the tab views have their listeners, so the chat controller's own listeners
        // are added last.
        liveChatControl.initListener();

        lvv_live_video.setOnPalyerListener(this);
        UserManager.getInstance().addUserUpdateListener(this);
        lfv_live_floating.setOnLiveChatFragmentListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A bright-screen wake lock keeps the display on while the stream plays.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
        // not counted: onPause lets it go, onResume takes it again
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        // The room id comes from the starting intent; every later room, anchor and rank request
        // uses it.
        liveId = getIntent().getStringExtra("LIVE_ID");
        random = new Random();
        timer = new Timer();
        // After 60 s, then every 60 s, the room info is fetched again on the Timer thread. The
        // request is skipped until a first room-info result exists, and onAPIListener takes the
        // reply. onDestroy cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (liveRoomInfoEntity != null) {
                    ApiClient.getInstance().getLiveApi().getLiveRoomInfo(liveRoomInfoEntity.getRoomId(), onAPIListener);
                }
            }
        }, 60 * 1000, 60 * 1000);
    }

    @Override
    public void onUserUpdate(boolean isLogin) {
        // On login, isUserUpdate is set before the room and anchor info are fetched again. On
        // logout the box timer display falls back to the raw box time, the flower and ticket
        // counts go to 0 and the app state is reset.
        if (isLogin) {
            isUserUpdate = true;
            liveNetControl.getLiveRoomInfo(liveId);
            liveNetControl.getAnchorInfo(liveId);
        }else{
            if (liveRoomInfoEntity != null) {
                lfv_live_floating.updateTimeState(liveRoomInfoEntity.getBoxTime());
            }
            ltv_live_tab.updateFlowers(0);
            ltv_live_tab.updateMyTicketCount(0);
            AppStateManager.getInstance().reset();
        }
    }

    @Override
    public void onSend(String content) {
        if (isGag) {
            LiveToast.show(this, R.string.warn_gagged);
        } else {
            liveChatControl.sendMessage(content);
        }
    }

    @Override
    public void onSendGift(String giftId) {
        this.giftId = giftId;
        // The ticket gift, while the daily ticket is still unused, first goes through checkAuth
        // with action 20; any other gift, or a ticket already used, is sent at once.
        if(giftId.equals(GiftIds.IDS[2]) && !MainFragmentActivity.isNoTicket){
            checkAuth(20, "daily.ticket");
        }else{
            liveNetControl.sendGift(liveRoomInfoEntity.getRoomId(), giftId);
        }
    }

    @Override
    public void onGetFlower() {
        // Needs a logged-in user; otherwise the login dialog opens and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            LoginDialog.create(this);
        } else {
            liveNetControl.getBi(liveRoomInfoEntity.getRoomId(), GiftIds.IDS[1]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected. In landscape the volume/brightness view also sees the
        // touch, a touch outside the input bar closes it, and a touch on the floating bottom view
        // during its animation returns false, so the event is not dispatched further.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                lvbv_view.onTouchEvent(event);
            }
            if (!DensityUtil.isTouchInside(ltv_live_tab.getInputBar(), event)) {
                ltv_live_tab.getInputBar().closeInput();
            }
            if (DensityUtil.isTouchInside(lfv_live_floating.getFloatingBottomView(), event)) {
                if(LiveFloatingView1.isAnimation){
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In landscape, touches go to the volume/brightness view, which decides whether they are
        // consumed.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ? lvbv_view.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape leaves full screen and is consumed. In portrait, two presses within
        // 2000 ms close the screen. For example, a press at t=10000 shows the toast and stores
        // 10000; a press at t=11500 gives 1500, not over 2000, so finish() runs.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lfv_live_floating.closeShare();
                lfv_live_floating.resetFloatView(orientation);
                lfv_live_floating.exitFullScreen();
                return true;
            } else {
                if (System.currentTimeMillis() - exitNow > 2000) {
                    ToastUtil.show(this, getString(R.string.exit_app));
                    exitNow = System.currentTimeMillis();
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        // Action codes from child views: 3 toggles playback, 5 reloads the current stream url, 6
        // toggles danmu, 8 sends text, 15 switches definition, 20 sends the gift whose id is obj,
        // 21 opens the box through checkAuth, and 16 or 19 toggle attention.
        switch (action) {
            case 3:
                lvv_live_video.getLiveVideoControl().doPlay((boolean) obj);
                break;
            case 5:
                lvv_live_video.setLoaderText(getResources().getString(R.string.executing_ref));
                lvv_live_video.refresh(rtmpStr);
                break;
            case 6:
                ldv_live_danmu.getLiveDanmuControl().doDanmu((boolean) obj);
                break;
            case 8:
                doSend((String) obj);
                break;
            case 15:
                // The index is kept so start() can name the new definition once playback begins,
                // and the url returned by playDefVideo becomes rtmpStr for later refreshes and
                // screen-on restarts.
                changeDef = (int) obj;
                lvv_live_video.setLoaderText(String.format(getResources().getString(R.string.change_def_wait),
                        LiveFloatingHorizontalTitleView.defStrArr[changeDef]));
                rtmpStr = lvv_live_video.getLiveVideoControl().playDefVideo((int) obj, liveRoomInfoEntity);
                break;
            case 20:
                if (liveRoomInfoEntity != null) {
                    liveNetControl.sendGift(liveRoomInfoEntity.getRoomId(), obj.toString());
                }
                break;
            case 21:
                checkAuth(21, "baoxiang");
                break;
            case 16:
            case 19:
                liveNetControl.doAttention(liveRoomInfoEntity, new LiveNetControl.DialogCancel() {
                    @Override
                    public void dialogCancel() {
                    }
                });
                break;
        }
    }

    /**
     * Emoji in the text are parsed, and the message is sent 300 ms later on a new Handler; muted
     * users get a warning instead.
     */
    private void doSend(final String content) {
        if (isGag) {
            LiveToast.show(this, R.string.warn_gagged);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveChatControl.sendMessage(EmojiParser.getInstance(LiveActivity.this).parseEmoji(content));
                }
            }, 300);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new orientation is stored because danmu placement and screen-on restarts read this
        // field. The portrait chat list is scrolled to its bottom, then the player, danmu and
        // floating views are laid out again.
        orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ltv_live_tab.scrollBottom();
        }
        lvv_live_video.resetPlayerView(orientation);
        ldv_live_danmu.getLiveDanmuControl().resetDanmuView(orientation);
        lfv_live_floating.resetFloatView(orientation);
    }

    @Override
    public void onChatMessage(ChatMessage message) {
        // Messages whose content is empty or only whitespace are dropped.
        if (!TextUtils.isEmpty(message.getContent()) && message.getContent().trim().length() != 0) {
            updateTabMessage(message);
        }
    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onGift(GiftMessage gift) {
        if (!TextUtils.isEmpty(gift.getGiftId())) {
            updateTabMessage(gift);
            // Because && binds tighter than ||, this is true for a type-4 gift that is neither
            // IDS[1] nor IDS[2], and for IDS[4] or IDS[5] whatever the type. Combos show in the
            // tab in portrait and in the floating view otherwise.
            if (gift.getType() == 4
                    && !gift.getGiftId().equals(GiftIds.IDS[1]) && !gift.getGiftId().equals(GiftIds.IDS[2])
                    || gift.getGiftId().equals(GiftIds.IDS[4]) || gift.getGiftId().equals(GiftIds.IDS[5])) {
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    lfv_live_floating.onChatMessage(gift);
                } else {
                    ltv_live_tab.showCombos(gift);
                }
            }
            // A ticket gift refreshes the rank only while the rank view is open and at least
            // RANK_INTERVAL_TIME ms have passed since the last request.
            if (!LiveRankView.isClose && GiftIds.IDS[2].equals(gift.getGiftId()) && System.currentTimeMillis() - updateRankTime > RANK_INTERVAL_TIME) {
                updateRankTime = System.currentTimeMillis();
                liveNetControl.getTicketRankInfo(liveId);
            }
        }
    }

    @Override
    public void onMuzzled(MuzzledMessage muzzledMessage) {
        // Only a mute aimed at the logged-in user sets isGag, but the notice is shown in the tab
        // for everyone.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser().getUserId().equals(muzzledMessage.getUserId())) {
            isGag = true;
        }
        addTabMessage(muzzledMessage);
    }

    @Override
    public void onUnMuzzled(UnMuzzledMessage unMuzzledMessage) {
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser().getUserId().equals(unMuzzledMessage.getUserId())) {
            isGag = false;
        }
        addTabMessage(unMuzzledMessage);
    }

    @Override
    public void onLottery(LotteryMessage lotteryMessage) {
        // When the logged-in user wins, the matching counter is updated for IDS[0], IDS[1] or
        // IDS[2]; the lottery line is added to the tab in every case.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser().getUserId().equals(lotteryMessage.getUserId())) {
            if (GiftIds.IDS[0].equals(lotteryMessage.getGiftId())) {
                ltv_live_tab.updateXiami(lotteryMessage.getCount() + "");
            } else if (GiftIds.IDS[1].equals(lotteryMessage.getGiftId())) {
                ltv_live_tab.updateFlowers(lotteryMessage.getCount());
            } else if (GiftIds.IDS[2].equals(lotteryMessage.getGiftId())) {
                ltv_live_tab.updateMyTicketCount(lotteryMessage.getCount());
            }
        }
        updateTabMessage(lotteryMessage);
    }

    @Override
    public void onNotice(NoticeMessage noticeMessage) {
        if (noticeMessage != null) {
            ltv_live_tab.onNoticeMessage(noticeMessage);
        }
    }

    private void updateTabMessage(ChatMessage message) {
        addTabMessage(message);
        // Type-4 messages are gifts. Of those, only IDS[1] and IDS[2] go to the danmu layer, and
        // every other message type always does.
        if (message.getType() == 4) {
            GiftMessage giftMessage = (GiftMessage) message;
            if (giftMessage.getGiftId().equals(GiftIds.IDS[1])
                    || giftMessage.getGiftId().equals(GiftIds.IDS[2])) {
                ldv_live_danmu.getLiveDanmuControl().prepareAddTM(message, orientation, lvv_live_video.isPlay());
            }
        } else {
            ldv_live_danmu.getLiveDanmuControl().prepareAddTM(message, orientation, lvv_live_video.isPlay());
        }
    }

    /**
     * 在聊天标签页中添加消息
     */
    private void addTabMessage(ChatMessage message) {
        // The tab view needs the current orientation to decide how to show the message.
        boolean isPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        ltv_live_tab.onChatMessage(message, isPort);
    }

    private void addWelMessage() {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setContent(String.format(getResources().getString(R.string.welcome_msg), liveRoomInfoEntity.getNickname()));
        // Type -1 marks a local welcome line built from the anchor's nickname.
        chatMessage.setMsgType(-1);
        addTabMessage(chatMessage);
    }

    final void addInMessage(String banner) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setNickname(banner);
        chatMessage.setContent(String.format(getResources().getString(R.string.want_qd), banner));
        // Type -2 marks a local "user entered" line.
        chatMessage.setMsgType(-2);
        addTabMessage(chatMessage);
    }

    /**
     * Runs on the main thread and changes the viewer count. A positive what with a non-empty name
     * adds one and shows an entry line, unless the name is "-1", which only counts. Any other what
     * subtracts one. The count is held at 0 or above, then both views are updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what > 0) {
                    String has = (String) msg.obj;
                    if (!TextUtils.isEmpty(has)) {
                        viewerNum++;

                        if (!"-1".equals(has)) {
                            addInMessage(has);
                        }
                    }
                } else {
                    viewerNum--;
                }
                if (viewerNum < 0) {
                    viewerNum = 0;
                }
                lfv_live_floating.updateLiveNumber("" + viewerNum);
                ltv_live_tab.updateLiveNumber("" + viewerNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void left() {
        // Chat callbacks post to the handler, so viewerNum and the views are only changed on the
        // main thread.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void joined(String username) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = username;
        handler.sendMessage(msg);
    }

    @Override
    public void addMyMsg(ChatMessage message) {
        updateTabMessage(message);
    }

    @Override
    public void updateLiveRoomInfo(LiveRoomInfoEntity liveRoomInfoEntity) {
        // Returns early when the views are not bound, because every step below writes to them.
        if (ltv_live_tab == null) {
            return;
        }
        if (liveRoomInfoEntity != null) {
            // Counters, attention, identity and mute state are applied, and the entity is stored
            // before dealTime reads it.
            addTicketToList(liveRoomInfoEntity);
            updateGiftCount(liveRoomInfoEntity);
            ltv_live_tab.updateAttentionCount(liveRoomInfoEntity.getAttentionCount());
            ltv_live_tab.updateAttention(liveRoomInfoEntity.getAttentionStatus(), false);
            uIdentity = liveRoomInfoEntity.getIdentity();
            if ("1".equals(liveRoomInfoEntity.getGagStatus())) {
                isGag = true;
            }
            this.liveRoomInfoEntity = liveRoomInfoEntity;
            updateLiveNumber();
            dealTime();
            // After a login refresh, the method stops here, so playback, the welcome line and the
            // chat connection are left alone; the early return also skips the viewer count and
            // history at the end.
            if (isUserUpdate) {
                isUserUpdate = false;
                return;
            }
            // A live status of "1" shows the loader and plays the rtmp url when it is not empty;
            // any other status shows the offline label and hides the full-screen control.
            if ("1".equals(liveRoomInfoEntity.getLiveStatus())) {//直播中
                lvv_live_video.addLoadLayout();
                rtmpStr = liveRoomInfoEntity.getRtmpUrl();
                if (!TextUtils.isEmpty(rtmpStr)) {
                    lvv_live_video.setVideoUrl(rtmpStr);
                    lvv_live_video.play();
                }
            } else {
                tv_zz.setVisibility(View.VISIBLE);
                lfv_live_floating.getFloating_vertical().hideFullScreen();
            }
            ltv_live_tab.updateAnchorProfile(liveRoomInfoEntity);
            if (!isAddInitMsg) {
                isAddInitMsg = true;
                addWelMessage();
            }
            liveChatControl.initChatConnection(liveRoomInfoEntity);
        } else {
            // A null result shows dialog 4, and the floating view below is still handed the null
            // entity.
            liveDialogControl.showDialog(4);
        }
        lfv_live_floating.setLiveRoomInfoEntity(liveRoomInfoEntity);
        if (liveRoomInfoEntity != null) {
            // Viewers times multiple plus base: for example viewers "10", multiple "3" and base
            // "100" give 130. Integer.parseInt throws on a non-numeric field. Each chat history
            // line is then replayed through updateTabMessage.
            viewerNum = Integer.parseInt(liveRoomInfoEntity.getViewerNum()) * Integer.parseInt(liveRoomInfoEntity.getMultiple()) + Integer.parseInt(liveRoomInfoEntity.getBaseNumber());
            addChatHistory(liveRoomInfoEntity);
        }
    }

    @Override
    public void updateAnchorInfo(AnchorInfo anchorInfo) {
        lfv_live_floating.updateAnchorInfo(anchorInfo);
        ltv_live_tab.updateAnchorInfo(anchorInfo);
    }

    private void addTicketToList(LiveRoomInfoEntity liveRoomInfoEntity) {
        // A ticket entry with count "0" is put first. Its icon is gray when
        // MainFragmentActivity.isNoTicket is set and golden otherwise.
        List<TicketEntity> ticketList = liveRoomInfoEntity.getTicketList();
        if (ticketList == null) {
            ticketList = new ArrayList<>();
        }
        TicketEntity entity = new TicketEntity();
        entity.setId(GiftIds.IDS[2]);
        entity.setCount("0");
        if (MainFragmentActivity.isNoTicket) {
            entity.setIconRes(R.mipmap.ic_ticket_gray);
        } else {
            entity.setIconRes(R.mipmap.ic_ticket_golden);
        }
        ticketList.add(0, entity);
    }

    private void addChatHistory(LiveRoomInfoEntity liveRoomInfoEntity) {
        List<ChatHistoryEntity> historyList = liveRoomInfoEntity.getChatHistory();
        // History entries become plain ChatMessages with user id, nickname and content, added in
        // list order.
        int size = historyList.size();
        ChatMessage tempMessage;
        for (int i = 0; i < size; i++) {
            tempMessage = new ChatMessage();
            tempMessage.setUserId(historyList.get(i).getUserId());
            tempMessage.setNickname(historyList.get(i).getNickname());
            tempMessage.setContent(historyList.get(i).getContent());
            updateTabMessage(tempMessage);
        }
    }

    @Override
    public void onGetRoomInfoError() {
    }

    private void dealTime() {
        // When logged in, a box status of "0" shows time 0; any other status starts the box
        // countdown, with the tab view linked to the floating controller. A positive flower time
        // starts the flower timer. Logged-out users see the raw box time with no timer.
        int time = liveRoomInfoEntity.getBoxTime();
        if (UserManager.getInstance().isLogin()) {
            if ("0".equals(liveRoomInfoEntity.getBoxStatus())) {
                time = 0;
            } else {
                liveFloatingControl = lfv_live_floating.getLiveFloatingControl();
                liveFloatingControl.setLiveTabsView(ltv_live_tab);
                liveFloatingControl.startTime(liveRoomInfoEntity.getBoxTime());
            }
            if(liveRoomInfoEntity.getFlowerTime() > 0){
                ltv_live_tab.startTime(liveRoomInfoEntity);
            }
        }

        lfv_live_floating.updateTimeState(time);
    }

    private void updateGiftCount(LiveRoomInfoEntity liveRoomInfoEntity) {
        ltv_live_tab.updateFlowers(liveRoomInfoEntity.getFlowerCount());
        lfv_live_floating.updateFlowers(liveRoomInfoEntity.getFlowerCount());
    }

    private void updateLiveNumber() {
        //更新直播间在线人数 = 人数 * 倍率 + 基数
        try {
            // Same formula as the handler count, but a multiplier of 0 becomes 1: viewers "10",
            // multiple "0" and base "5" give 15. Any parse error is caught, and the displayed
            // number stays as it was.
            int vNum = Integer.parseInt(liveRoomInfoEntity.getViewerNum());
            baseNumber = Integer.parseInt(liveRoomInfoEntity.getBaseNumber());
            multiNumber = Integer.parseInt(liveRoomInfoEntity.getMultiple());
            if (multiNumber == 0) {
                multiNumber = 1;
            }
            int viewNum = vNum * multiNumber;
            viewNum = viewNum + baseNumber;
            lfv_live_floating.updateLiveNumber("" + viewNum);
            ltv_live_tab.updateLiveNumber(viewNum + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBi(BiResult biResult) {
        // Stores the new count for the gift id. For IDS[0] with status "1", the amount is added to
        // the stored balance ("5" and "20" give "25") and shown; otherwise the server message is
        // shown. The box timer then restarts, getting the floating controller here when dealTime
        // did not. IDS[1] restarts the flower timer.
        closeLoader();
        updateGiftCount(biResult.getGiftId(), biResult.getCount());
        if (GiftIds.IDS[0].equals(biResult.getGiftId())) {
            int xiami = 0;
            if ("1".equals(biResult.getStatus())) {
                LiveToast.show(this, String.format(getResources().getString(R.string.get_bi), biResult.getAmount()));
                xiami += Integer.parseInt(biResult.getAmount());
                xiami += Integer.parseInt(liveRoomInfoEntity.getXiamiBalance());
                liveRoomInfoEntity.setXiamiBalance(String.valueOf(xiami));
                lfv_live_floating.updateBalance(liveRoomInfoEntity.getBalance(), liveRoomInfoEntity.getXiamiBalance());
            } else {
                LiveToast.show(this, biResult.getMessage());
            }
            if (liveFloatingControl == null) {
                liveFloatingControl = lfv_live_floating.getLiveFloatingControl();
                liveFloatingControl.setLiveTabsView(ltv_live_tab);
            }
            liveFloatingControl.startTime(liveRoomInfoEntity.getBoxTime());
        } else if (GiftIds.IDS[1].equals(biResult.getGiftId())) {
            ltv_live_tab.startTime(liveRoomInfoEntity);//刷新时间
        }
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    @Override
    public void onGetBiError(String giftId) {
        // A failed flower request restarts the flower timer when logged in; a failed bi request
        // makes the bi button usable again.
        closeLoader();
        if (GiftIds.IDS[1].equals(giftId)) {
            if (UserManager.getInstance().isLogin()) {
                ltv_live_tab.startTime(liveRoomInfoEntity);//刷新时间
            }
        } else if (GiftIds.IDS[0].equals(giftId)) {
            LiveFloatingHorizontalView.canGetBi = true;
        }
    }

    @Override
    public void updateRelation(boolean isChange) {
        if (isChange) {
            // When the server reports a change, the stored status flips between "1" and "0" and
            // both views follow; the current status is broadcast in every case.
            liveRoomInfoEntity.setAttentionStatus("1".equals(liveRoomInfoEntity.getAttentionStatus()) ? "0" : "1");
            ltv_live_tab.updateAttention(liveRoomInfoEntity.getAttentionStatus(), true);
            lfv_live_floating.updateAttention(liveRoomInfoEntity.getAttentionStatus());
        }
        //广播当前关注状态
        Intent intent = new Intent("ACTION_ATTENTION");
        intent.putExtra("LIVE_ID", liveRoomInfoEntity.getRoomId());
        intent.putExtra("ATTENTION_STATUS", liveRoomInfoEntity.getAttentionStatus());
        sendBroadcast(intent);
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    @Override
    public void updateSendGift(SendGiftResult sendGiftResult) {
        // Status "1" is success, "2" means the balance is too low and opens the pay dialog, "3"
        // shows a toast, and "0" shows the server message and marks the ticket as used. A refresh
        // broadcast follows every result.
        if ("1".equals(sendGiftResult.getStatus())) {//赠送礼物成功
            updateGiftCount(sendGiftResult.getGiftId(), sendGiftResult.getCount());
            // Flowers and tickets leave the coin balance unchanged, so only other gifts update it.
            if (!sendGiftResult.getGiftId().equals(GiftIds.IDS[1]) && !sendGiftResult.getGiftId().equals(GiftIds.IDS[2])) {
                updateBalance(sendGiftResult.getBalance(), sendGiftResult.getGold());
            }
            if (GiftIds.IDS[0].equals(sendGiftResult.getGiftId())) {
                LiveToast.show(this, String.format(getResources().getString(R.string.send_gift_success), sendGiftResult.getGiftNum()));
            } else if (GiftIds.IDS[1].equals(sendGiftResult.getGiftId())) {
                lfv_live_floating.showFlower();
            } else if (GiftIds.IDS[2].equals(sendGiftResult.getGiftId())) {
                // Once a ticket is sent, isNoTicket makes later ticket sends skip checkAuth and
                // turns the ticket icon gray.
                MainFragmentActivity.isNoTicket = true;
                LiveToast.show(this, String.format(getResources().getString(R.string.send_ticket_success), sendGiftResult.getGiftNum()));
                updateTicket();
            }
        } else if ("2".equals(sendGiftResult.getStatus())) {//余额不足
            // The pay dialog is built once and reused; confirm opens PayActivity, and both buttons
            // dismiss it.
            if (payDialog == null) {
                payDialog = new PayDialog(this, new PayDialog.OnPayDialogListener() {
                    @Override
                    public void onConfirm() {
                        ActionRouter.startActivity(LiveActivity.this, PayActivity.class);
                        payDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        payDialog.dismiss();
                    }
                });
            }
            payDialog.show();
        } else if ("3".equals(sendGiftResult.getStatus())) {
            LiveToast.show(this, "虾米数量不足，积极发弹幕、开宝箱可得虾米哦");
        } else if ("0".equals(sendGiftResult.getStatus())) {
            LiveToast.show(this, sendGiftResult.getMessage());
            MainFragmentActivity.isNoTicket = true;
            updateTicket();
        }
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    @Override
    public void onSendGiftError(String giftId) {
        // Lets the user try again after a failed flower or ticket send by re-enabling the matching
        // send flag.
        if (GiftIds.IDS[1].equals(giftId)) {
            PublicChatFragment.canSendFlower = true;
        } else if (GiftIds.IDS[2].equals(giftId)) {
            PublicChatFragment.canSendTicket = true;
        }
    }

    private void updateGiftCount(String key, String giftCount) {
        // Writes the count into the entity field for IDS[0], IDS[1] or IDS[2], ignores other ids,
        // then updates the flower display from the entity.
        if (GiftIds.IDS[0].equals(key)) {
            liveRoomInfoEntity.setXiamiCount(giftCount);
        } else if (GiftIds.IDS[1].equals(key)) {
            liveRoomInfoEntity.setFlowerCount(giftCount);
        } else if (GiftIds.IDS[2].equals(key)) {
            liveRoomInfoEntity.setTicketCount(giftCount);
        }
        updateGiftCount(liveRoomInfoEntity);
    }

    private void updateBalance(String balance, String gold) {
        ltv_live_tab.updateBalance(balance, gold);
        lfv_live_floating.updateBalance(balance, gold);
    }

    @Override
    public void onMuzzled(String userId, String timeId) {
        liveNetControl.doMuzzled(liveId, userId, timeId);
    }

    @Override
    public void onReport(String userId, String content) {
        // The report key joins room id, user id and content with "@", so room "88", user "42" and
        // "spam" give "88@42@spam".
        String reportKey = liveId + "@" + userId + "@" + content;
        liveNetControl.doReport(reportKey);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {
        // After a definition change, one toast names the new definition, then changeDef goes back
        // to -1 so later starts stay silent.
        if (changeDef > -1) {
            LiveToast.show(this, String.format(getResources().getString(R.string.playing_now), LiveFloatingHorizontalTitleView.defStrArr[changeDef]));
            changeDef = -1;
        }
        lfv_live_floating.updatePlayState(true);
    }

    @Override
    public void stop() {
        lfv_live_floating.updatePlayState(false);
    }

    @Override
    public void onUserPresent() {
        // Unlocking or turning the screen on restarts playback with the stored orientation and
        // current stream url.
        lvv_live_video.getLiveVideoControl().screenOn(orientation, rtmpStr);
    }


    @Override
    public void onScreenOn() {
        lvv_live_video.getLiveVideoControl().screenOn(orientation, rtmpStr);
    }

    @Override
    public void onScreenOff() {
        lvv_live_video.getLiveVideoControl().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeLoader();
        liveChatControl.resetUserInfo();
        // The first resume plays rtmpStr, which is still empty until room info arrives; later
        // resumes clear isPause and go through screenOn. The network receiver and wake lock taken
        // here are given back in onPause.
        if (!isPause) {
            lvv_live_video.getLiveVideoControl().play(rtmpStr);
        } else {
            isPause = false;
            lvv_live_video.getLiveVideoControl().screenOn(orientation, rtmpStr);
        }
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops and the network receiver is unregistered here, paired with onResume.
        // Because the wake lock is not reference-counted, one release undoes any number of
        // acquires.
        isPause = true;
        lvv_live_video.getLiveVideoControl().stop();
        unregisterReceiver(networkReceiver);
        wakeLock.release();
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // When offline, dialog 5 is shown. When back online, it is dismissed; if no room
                // info has loaded yet, room, anchor and rank info are fetched again, and otherwise
                // only a dropped chat connection is reopened.
                if (!NetworkUtils.isNetworkAvailable(LiveActivity.this)) {
                    liveDialogControl.showDialog(5);
                } else {
                    liveDialogControl.dissmiss();
                    if (liveRoomInfoEntity == null) {
                        liveNetControl.getLiveRoomInfo(liveId);
                        liveNetControl.getAnchorInfo(liveId);
                        liveNetControl.getTicketRankInfo(liveId);
                    } else if (!liveChatControl.isConnect()) {
                        liveChatControl.initChatConnection(liveRoomInfoEntity);
                    }
                }
            }
        }
    };

    @Override
    public void onGetTicketRankInfo(TicketRankInfo rankInfo) {
        ltv_live_tab.updateTicketRankInfo(rankInfo);
    }

    @Override
    protected void onDestroy() {
        // The wake lock is nulled after release so it is released only once here. Chat, player,
        // listeners, toast and timer are then shut down before super.onDestroy.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (liveDialogControl != null) {
            liveDialogControl.dissmiss();
        }
        liveChatControl.disconnect();
        lvv_live_video.getLiveVideoControl().close();
        AppStateManager.getInstance().reset();
        screenListener.unregister();
        UserManager.getInstance().removeUserUpdateListener(this);
        LiveToast.cancel();
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void switchFragment(int index) {
        // Stores the index in the static field and shows that tab.
        selectedFragmentIndex = index;
        ltv_live_tab.switchFragment(selectedFragmentIndex);
    }

    private void checkAuth(final int action, String type) {
        // A status of "1" means authorization is checked: an authorized user (isAuth 1) goes on,
        // and any other user gets an AuthDialog, rebuilt only when its resId is not this action.
        // Any other status goes on at once. Action 21 disables the bi button and requests IDS[0];
        // action 20 sends the ticket.
        AnchorAuthService.getInstance().checkAuthStatus(type, new DataCallback<AuthStatusResult>() {
            @Override
            public void onSuccess(AuthStatusResult user) {
                if (user.getStatus().equals("1")) {
                    if (UserManager.getInstance().getUser().getIsAuth() == 1) {//等于1说明已授权
                        if (action == 21) {
                            lfv_live_floating.setBiClickable(false);
                            liveNetControl.getBi(liveRoomInfoEntity.getRoomId(), GiftIds.IDS[0]);
                        } else if (action == 20) {
                            liveNetControl.sendGift(liveRoomInfoEntity.getRoomId(), GiftIds.IDS[2]);
                        }
                    } else {
                        if (authDialog == null || authDialog.resId != action) {
                            authDialog = new AuthDialog(LiveActivity.this, action, LiveActivity.this);
                        }
                        authDialog.show();
                    }
                } else {
                    if (action == 21) {
                        lfv_live_floating.setBiClickable(false);
                        liveNetControl.getBi(liveRoomInfoEntity.getRoomId(), GiftIds.IDS[0]);
                    } else if (action == 20) {
                        liveNetControl.sendGift(liveRoomInfoEntity.getRoomId(), GiftIds.IDS[2]);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    public void onConfirm(int resId, String phone, String code) {
        // Called from the AuthDialog with the action it was built for, so the action waiting on
        // auth can run after verification.
        doAuth(phone, code, resId);
    }

    private void doAuth(String account, String code, final int resId) {
        if (com.c.a.a.a.h.a(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // On success the user is marked authorized, the dialog is closed and the pending
            // action runs again: 21 requests bi, 20 sends the ticket, 19 toggles attention. On
            // failure a toast is shown and the dialog is closed.
            AnchorAuthService.getInstance().verifyAuthCode(account, code, new DataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    UserManager.getInstance().getUser().setIsAuth(1);
                    authDialog.dismiss();
                    switch (resId) {
                        case 21:
                            liveNetControl.getBi(liveRoomInfoEntity.getRoomId(), GiftIds.IDS[0]);
                            break;
                        case 20:
                            liveNetControl.sendGift(liveRoomInfoEntity.getRoomId(), GiftIds.IDS[2]);
                            break;
                        case 19:
                            liveNetControl.doAttention(liveRoomInfoEntity, new LiveNetControl.DialogCancel() {
                                @Override
                                public void dialogCancel() {

                                }
                            });
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Throwable error) {
                    LiveToast.show(LiveActivity.this, "认证失败");
                    authDialog.dismiss();
                }
            });
        }
    }

    private void updateTicket() {
        lfv_live_floating.updateTicket();
        ltv_live_tab.updateTicket();
    }

    private void checkTicket() {
        // The captcha urls are set before the task starts, because the background request reads
        // them.
        initCaptcha();
        new TicketTask(this, captcha).execute();
    }

    private void initCaptcha() {
        // The session token is added to the captcha url as a query parameter; the validate url
        // takes no token.
        final String token = ApiClient.getInstance().getSession().getToken();
        captcha.setCaptchaUrl("http://androidapi.example/mobile/live/captchaGift.html" + "?token=" + token);
        captcha.setValidateUrl("http://androidapi.example/mobile/live/validateGift.html");
    }

    DataCallback<LiveRoomInfoEntity> onAPIListener = new DataCallback<LiveRoomInfoEntity>() {
        @Override
        public void onSuccess(LiveRoomInfoEntity result) {
            // Called from the 60-second timer; it replaces the shared entity and viewer count
            // without updating any view. Integer.parseInt throws on a non-numeric field.
            liveRoomInfoEntity = result;
            viewerNum = Integer.parseInt(result.getViewerNum()) * Integer.parseInt(result.getMultiple()) + Integer.parseInt(result.getBaseNumber());
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    public interface OnGeetestListener {

        void onSuccess();

    }

    /**
     * Requests a captcha off the main thread. If that works, it shows a GtDialog and sends the
     * ticket gift with the challenge, validate and seccode fields of the result; otherwise a
     * network error toast is shown.
     */
    class TicketTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private CaptchaHelper captcha;
        public TicketTask(Context context, CaptchaHelper captcha) {
            this.context = context;
            this.captcha = captcha;
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs on a worker thread; the Boolean result decides onPostExecute's branch.
            return captcha.requestCaptcha();
        }

        @Override
        protected void onPostExecute(Boolean passed) {
            if (passed){
                final GtDialog dialog = new GtDialog(context, captcha.getId(), captcha.getChallenge(), true);
                dialog.setGtListener(new GtDialog.GtListener() {
                    @Override
                    public void gtResult(boolean success, String result) {
                        // The result is parsed as JSON, and a missing field throws into the catch,
                        // which closes the dialog. The send result goes to updateSendGift, and the
                        // dialog is closed after each result.
                        if (success){
                            try {
                                JSONObject json = new JSONObject(result );
                                Map<String,String> params = new HashMap();
                                params.put("geetest_challenge", json .getString ("geetest_challenge"));
                                params.put("geetest_validate", json .getString ("geetest_validate"));
                                params.put("geetest_seccode", json .getString ("geetest_seccode"));
                                ApiClient.getInstance().getLiveApi().sendGiftWithCaptcha(LiveActivity.this.liveRoomInfoEntity.getRoomId(), GiftIds.IDS[2], json .getString ("geetest_challenge"), json.getString("geetest_validate"), json.getString("geetest_seccode"),new DataCallback<SendGiftResult>(){

                                    @Override
                                    public void onSuccess(SendGiftResult user) {
                                        LiveActivity.this.updateSendGift(user);
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                    }
                                });
                            } catch (Exception e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void closeGt(){
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }else{
                Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
