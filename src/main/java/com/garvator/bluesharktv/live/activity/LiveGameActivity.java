/*
 * Runs the viewer side of a game-stream room. It reads the room id, stream address, cover and
 * return flag from the starting intent, plays the stream, and polls the room info every 15 s
 * through LiveNetControl. The answers come back to updateLiveRoomInfo, which sets up playback, the
 * welcome line, the chat history and the chat connection. Chat-room callbacks are filtered by gift
 * id, room and orientation, then fed to the chat tabs, floating view, notice bar or top bar.
 * Treasure-box and wish-light countdowns run on TimerManager under two fixed keys; flags such as
 * isPause and isUserUpdate keep the lifecycle and one-time steps in order.
 */
package com.garvator.bluesharktv.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlabex.media.widget.OnPlayerListener;
import com.pili.pldroid.player.PLMediaPlayer;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.AnchorDetailEntity;
import com.garvator.bluesharktv.common.network.entity.UserInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.controller.live.LiveChatControl;
import com.garvator.bluesharktv.controller.live.LiveDialogControl;
import com.garvator.bluesharktv.controller.live.LiveNetControl;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.ChatHistoryMsgEntity;
import com.garvator.bluesharktv.entity.LiveBiEntity;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.RouteDefinitionEntity;
import com.garvator.bluesharktv.fragment.live.PublicChatFragment;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.listener.ChatMessageListener;
import com.garvator.bluesharktv.listener.LiveRoomListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.live.constants.LiveModeController;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.live.fragment.UserInfoDialogFragment;
import com.garvator.bluesharktv.live.view.LiveGiftEffect;
import com.garvator.bluesharktv.live.view.LiveLoudLayout;
import com.garvator.bluesharktv.live.view.LiveMermaidView;
import com.garvator.bluesharktv.live.view.LiveNoticeView;
import com.garvator.bluesharktv.live.view.LiveShowTopView;
import com.garvator.bluesharktv.live.view.gifteffect.GiftListUtil;
import com.garvator.bluesharktv.live.view.heart_ani.HeartLayout;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;
import com.garvator.bluesharktv.navigation.ScreenStateListener;
import com.garvator.bluesharktv.navigation.geetest.GeetestChallenge;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.socialize.ShareManager;
import com.garvator.bluesharktv.view.dialog.GtDialog;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.dialog.PayDialog;
import com.garvator.bluesharktv.view.live.LiveFloatingHorizontalView;
import com.garvator.bluesharktv.view.live.LiveFloatingView;
import com.garvator.bluesharktv.view.live.LivePLVideoView;
import com.garvator.bluesharktv.view.live.LiveTabsView;
import com.garvator.bluesharktv.view.live.LiveToast;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The room of a game stream (room type "1"), for viewers. In portrait the video plays in a 200dp
 * strip under the top bar with the floating controls on it and the chat tabs below; turned to
 * landscape (full-screen button) the video and the landscape controls (gifts, input, routes,
 * light, follow) fill the screen. Chat, gifts, light, treasure box, horn and hearts work as in
 * LiveShowActivity; the daily ticket is sent after a Geetest captcha (TicketTask).
 * <p>
 * Started by ActivityNavigator.openLiveGame with the extras LIVE_ID, LIVE_RTMP, LIVE_COVER,
 * LIVE_P2P and VIDEO_CMD (1: back goes to the main screen).
 */
public class LiveGameActivity extends BaseFragmentActivity implements OnPlayerListener, PLMediaPlayer.OnErrorListener,
        UserUpdateListener, ScreenStateListener.ScreenStateCallback, OnChildViewClickListener, ChatInputListener,
        ChatMessageListener, LiveRoomListener, LiveFloatingView.SwitchFragmentListener {

    @Nullable
    @BindView(R.id.pl_live_video)
    LivePLVideoView pl_live_video;
    @Nullable
    @BindView(R.id.ltv_live_tab)
    LiveTabsView ltv_live_tab;
    @Nullable
    @BindView(R.id.lfv_live_floating)
    LiveFloatingView lfv_live_floating;
    @Nullable
    @BindView(R.id.lfv_gift_effect)
    LiveGiftEffect lfv_gift_effect;
    @Nullable
    @BindView(R.id.view_top)
    LiveShowTopView mTopView;
    @Nullable
    @BindView(R.id.tv_zz)
    TextView tv_zz;
    @Nullable
    @BindView(R.id.ltv_gift_mermaid)
    LiveMermaidView ltv_gift_mermaid;
    @BindView(R.id.ltv_notice)
    LiveNoticeView ltv_notice;
    @BindView(R.id.heart_layout)
    HeartLayout heart_layout;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.live_loud_layout)
    LiveLoudLayout live_loud_layout;

    /** Latest room info (polled every 15 s); null until the first answer. */
    LiveRoomInfoEntity mRoomInfoEntity;

    /**
     * Fixed to AUDIENCE in this screen; the same value is pushed into LiveModeController before
     * setup and into the tab, notice and top views, so they all draw the viewer variant.
     */
    private RoomRoles.Role mViewMode = RoomRoles.Role.AUDIENCE;
    /**
     * Starts as the LIVE_ID extra and is replaced by the id in each room-info answer. An empty id
     * disables the polling timer and the reconnect refresh.
     */
    private String mRoomId = "";
    /**
     * Anchor id taken from the room info; it stays "" until the first answer, so equals checks
     * against it are false before that and the avatar click shows the empty-user toast.
     */
    private String mUserId = "";
    private String rtmpStr;
    private String coverUrl;
    /**
     * Handed to the player with the address in playLive; replaced together with rtmpStr when the
     * stream address comes from the room info instead of the intent.
     */
    private String p2p;
    /**
     * VIDEO_CMD extra; 1 makes finishActivity open the main screen after finishing.
     */
    private int cmd;

    private LiveChatControl liveChatControl;
    private LiveDialogControl liveDialogControl;
    private LiveNetControl liveNetControl;
    private GiftListUtil giftListUtil;
    private ScreenStateListener screenListener;
    private PowerManager.WakeLock wakeLock;
    private Timer timer;
    private PayDialog payDialog;

    /**
     * Kept in step with the configuration so message routing (tabs or floating view) and the back
     * key match the layout that applyOrientation set.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * True before the first onResume and after each onStop. It also tells whether networkReceiver
     * is registered: onResume registers only when it is true, onStop unregisters only when it is
     * false.
     */
    private boolean isPause = true;
    /**
     * Set when the room info or a mute message says the current user is muted; while true the
     * three send paths show a toast and send nothing.
     */
    private boolean isGag = false;
    /**
     * Set by a login refresh so the next room-info answer only updates the data and skips
     * restarting the stream and the chat connection.
     */
    private boolean isUserUpdate = false;
    /**
     * Guards the welcome line and the chat history so they are added only on the first room-info
     * answer, not on every 15 s poll.
     */
    private boolean isAddInitMsg = false;
    /**
     * The chat report in beforeChat goes out at most once per visit.
     */
    private boolean isSendChat = false;
    /**
     * The light-up request is sent once per visit; the heart animation still plays on each tap.
     */
    private boolean isSendHeart = false;
    /**
     * Cleared while a user-card request is pending so repeated taps don't stack requests; both
     * callbacks set it back.
     */
    private boolean mAllowShowDialog = true;
    private boolean curMryOpen = false;
    private boolean curXydOpen = false;
    /**
     * The treasure-box and wish-light state is read from the room info only on the first answer;
     * later changes come over the chat.
     */
    private boolean hasShowLight = false;
    /**
     * True for the first countdown tick after a wish light starts, so the views show their notice
     * once; the callback clears it after that tick.
     */
    private boolean showLightNotice = true;
    /**
     * Whether the running wish-light countdown was started by a chat message; only then is the
     * notice bar updated on each tick.
     */
    private boolean thisIsIm = false;
    /**
     * Index of the definition just asked for, read by start() for its toast; -1 means no change is
     * pending.
     */
    private int changeDef = -1;
    /**
     * Audience count shown in the top bar and floating view: recomputed from each room info, then
     * moved by one on each join or leave.
     */
    private int viewerNum;
    /**
     * Waiting part of the treasure-box countdown, saved so each tick can split the remaining time
     * into waiting and grabbing.
     */
    private int timeClick;
    /**
     * Remaining wish-light seconds as last ticked; beforeChat sends the light chat only while it
     * is above zero.
     */
    private int curLightTime;
    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press
     * always shows the toast.
     */
    private long exitNow;
    private ChatFishMsg chatFishMsg;
    private ChatLightMsg chatLightMsg;

    /** Joins and leaves of the chat room, handed over from the chat thread. */
    private final Handler handler = new Handler() {
        // Runs on the thread the activity was created on, so the join and leave callbacks can
        // safely touch the count and the views.
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the joining user's message: the count rises by one and a join line is
            // added. A what 1 without an object changes nothing but still refreshes the shown
            // count.
            if (msg.what == 1 && msg.obj != null) {
                viewerNum++;
                addInMessage((ChatMsg) msg.obj);
            } else if (msg.what == 0) {
                // A leave lowers the count by one but never below zero, for example 0 stays 0 if
                // more leaves than joins arrive.
                viewerNum = Math.max(0, viewerNum - 1);
            }
            updateLiveNumber(viewerNum);
        }
    };

    /**
     * Shows the network error dialog when the connection drops and, when it comes back, closes the
     * dialog and asks for the room info again.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the active network itself instead of trusting the broadcast extras; no active
            // network counts as disconnected.
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                // The dialog stays up until a later broadcast reports a connection.
                liveDialogControl.showDialog(LiveDialogControl.ERROR_NET);
            } else {
                liveDialogControl.dissmiss();
                // Without a room id there is nothing to refresh, only the dialog is closed.
                if (!TextUtils.isEmpty(mRoomId)) {
                    liveNetControl.getLiveRoomInfo(mRoomId);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extras are read before super.onCreate, so everything the base class runs from there
        // already sees them.
        mRoomId = intent.getStringExtra("LIVE_ID");
        rtmpStr = intent.getStringExtra("LIVE_RTMP");
        coverUrl = intent.getStringExtra("LIVE_COVER");
        p2p = intent.getStringExtra("LIVE_P2P");
        cmd = intent.getIntExtra("VIDEO_CMD", 0);
        // The room mode is set before super.onCreate for the same reason.
        LiveModeController.getInstance().setMode(mViewMode);
        super.onCreate(savedInstanceState);
        // The screen stays on while this window is shown, besides the wake lock taken in initData.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutID() {
        // The status bar is hidden as part of supplying the layout.
        showStatusBar(false);
        return R.layout.activity_live_game;
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog control is made first because the chat and net controls are built with it.
        liveDialogControl = new LiveDialogControl(this);
        liveChatControl = new LiveChatControl(this, this, liveDialogControl);
        liveNetControl = new LiveNetControl(this, this, liveDialogControl);
        if (ltv_live_tab != null) {
            ltv_live_tab.setViewMode(mViewMode);
        }
        ltv_notice.setViewMode(mViewMode);
        if (mTopView != null) {
            mTopView.setViewMode(mViewMode);
        }
        // The layout is matched to the orientation the activity starts in; later turns arrive in
        // onConfigurationChanged.
        orientation = getResources().getConfiguration().orientation;
        applyOrientation(orientation);
    }

    @Override
    protected void initData() {
        super.initData();
        if (pl_live_video != null) {
            // The cover is shown until the stream plays; without a cover url a bundled background
            // is used.
            pl_live_video.setDisplayType();
            if (!TextUtils.isEmpty(coverUrl)) {
                pl_live_video.setCover(coverUrl);
            } else {
                pl_live_video.setCover(R.drawable.bg_live_transition_bg);
            }
            // With no stream address in the intent nothing plays yet; updateLiveRoomInfo starts
            // the stream once the info brings an address and says the room is live.
            if (!TextUtils.isEmpty(rtmpStr)) {
                playLive();
            }
        }
        if (!TextUtils.isEmpty(mRoomId)) {
            // First poll after 1 s, then every 15 s, on the Timer's own thread; the timer is
            // cancelled in onDestroy.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    liveNetControl.getLiveRoomInfo(mRoomId);
                }
            }, 1000, 15000);
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen bright while watching; it is taken here and again in each onResume.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
        // not counted: onStop lets it go, onResume takes it again
        wakeLock.setReferenceCounted(false);
        // With reference counting off, the extra acquire in onResume doesn't stack: one release in
        // onStop lets the lock go.
        wakeLock.acquire();

        // Feeds the mermaid view, which shows the items added for the special gifts in onGift.
        giftListUtil = new GiftListUtil();
        if (ltv_gift_mermaid != null) {
            ltv_gift_mermaid.setGiftListUtil(giftListUtil);
        }
        // Starts the gift display loop with a callback object bound to this activity.
        giftListUtil.showGiftWhile(new LiveGamePlayBack(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (mTopView != null) {
            // Top-bar clicks go to onTopViewClick; the bar's child clicks go to onChildViewClick
            // like those of the other views.
            mTopView.setOnTopViewClickListener(new LiveShowTopView.OnTopViewClickListener() {
                @Override
                public void onClick(LiveShowTopView.TYPE_TOP_CLICK type, Object data) {
                    onTopViewClick(type, data);
                }
            });
            mTopView.setOnChildViewClickListener(this);
        }
        // Screen on, off and unlock events come back to onScreenOn, onScreenOff and onUserPresent.
        screenListener = new ScreenStateListener(this);
        screenListener.startListening(this);
        // Login and logout reach onUserUpdate; the listener is removed in onDestroy.
        UserSession.getInstance().addListener(this);
        if (ltv_live_tab != null) {
            ltv_live_tab.setOnChatSendListener(this);
            ltv_live_tab.setOnChildViewClickListener(this);
            ltv_live_tab.setSwitchFragmentListener(this);
            // The public chat tab is created here, before messages arrive; it is given the room id
            // from the intent.
            ltv_live_tab.initPublicChatFragment();
            ltv_live_tab.updateRoomId(mRoomId);
        }
        if (lfv_live_floating != null) {
            lfv_live_floating.setOnChildViewClickListener(this);
            lfv_live_floating.setSwitchFragmentListener(this);
            lfv_live_floating.setOnLiveChatFragmentListener(this);
        }
        ltv_notice.setOnChildViewClickListener(this);
        // Called after the views have their listeners, so messages that arrive once the chat is
        // connected have somewhere to go.
        liveChatControl.initListener();
        if (pl_live_video != null) {
            pl_live_video.setOnErrorListener(this);
            pl_live_video.setOnPlayerListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken on every resume because onStop releases it.
        wakeLock.acquire();
        // The first resume and each resume after onStop restart playback and register the network
        // receiver; a resume without a stop in between does neither.
        if (isPause) {
            isPause = false;
            closeLoader();
            if (pl_live_video != null) {
                pl_live_video.play();
            }
            liveChatControl.resetUserInfo();
            // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver runs at once on
            // registration and, when connected, asks for the room info.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters only when onResume registered, so a stop without a matching resume doesn't
        // unregister twice.
        if (!isPause) {
            unregisterReceiver(networkReceiver);
        }
        isPause = true;
        // Releases the lock taken in initData and onResume together, since it isn't reference
        // counted.
        wakeLock.release();
        if (pl_live_video != null) {
            pl_live_video.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mTopView != null) {
            // Each view releases what it holds before the activity goes away.
            mTopView.destory();
        }
        if (lfv_gift_effect != null) {
            lfv_gift_effect.destory();
        }
        // Stops the gift display loop started in initData.
        giftListUtil.destory();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        liveDialogControl.dissmiss();
        // Leaves the chat room so no more callbacks reach this activity.
        liveChatControl.disconnect();
        if (pl_live_video != null) {
            // The final local keeps the view for the thread, so stopping playback doesn't hold up
            // onDestroy on the main thread.
            final LivePLVideoView video = pl_live_video;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    video.stopPlayBack();
                }
            }).start();
        }
        // Ends the screen-state listening started in initListener.
        screenListener.stopListening();
        UserSession.getInstance().removeListener(this);
        LiveToast.cancel();
        if (timer != null) {
            // Ends the room-info polling so no more requests start after the activity is gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The activity handles the turn itself: the field is updated first so the routing methods
        // see the new orientation.
        orientation = newConfig.orientation;
        applyOrientation(orientation);
    }

    /**
     * Portrait: top bar, 200dp video and chat tabs. Landscape: video and landscape controls only,
     * without the status bar.
     */
    private void applyOrientation(int orientation) {
        // Only ORIENTATION_PORTRAIT gets the portrait layout; any other value, such as undefined,
        // gets the landscape one.
        boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        // The kind passed to the player and the floating view: 1 for portrait, 2 otherwise.
        int kind = portrait ? 1 : 2;
        if (mTopView != null) {
            mTopView.setVisibility(portrait ? View.VISIBLE : View.GONE);
        }
        if (ltv_live_tab != null) {
            ltv_live_tab.setVisibility(portrait ? View.VISIBLE : View.GONE);
            if (portrait) {
                ltv_live_tab.listreFresh(); // what came in while in full screen was added unannounced
                ltv_live_tab.scrollBottom();
            }
        }
        if (pl_live_video != null) {
            // The player and the floating controls resize themselves for the kind.
            pl_live_video.resetPlayerView(kind);
        }
        if (lfv_live_floating != null) {
            lfv_live_floating.resetFloatView(kind);
        }
        if (portrait) {
            // FLAG_FULLSCREEN hides the status bar only in landscape.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled; repeats fall to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // In landscape, back closes the share panel and leaves full screen instead of leaving
            // the room.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && lfv_live_floating != null) {
                lfv_live_floating.closeShare();
                lfv_live_floating.exitFullScreen();
                return true;
            }
            if (ltv_live_tab != null) {
                // Back steps down the tabs: from tab 2 the tab handles back and tab 1 shows, from
                // tab 1 tab 0 shows, and an open gift panel is closed.
                if (ltv_live_tab.getCurrentFragmentIndex() == 2) {
                    ltv_live_tab.onBackPressed();
                    ltv_live_tab.switchFragment(1);
                    return true;
                } else if (ltv_live_tab.getCurrentFragmentIndex() == 1) {
                    ltv_live_tab.switchFragment(0);
                    return true;
                } else if (ltv_live_tab.getGiftViewVisibility()) {
                    ltv_live_tab.hideGift();
                    return true;
                }
            }
            // Leaving needs two presses within 2 s. A press at 10000 ms after one at 9000 ms
            // finishes; one at 12000 ms only shows the toast again.
            if (System.currentTimeMillis() - exitNow > 2000) {
                ToastUtils.showLongText(getString(R.string.confirm_exit_live));
                exitNow = System.currentTimeMillis();
            } else {
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void finishActivity() {
        if (mRoomInfoEntity != null) {
            // Reports the leave only when the room info has arrived, since the anchor's user id
            // comes from it.
            LiveRoomApi.exitLive(mRoomInfoEntity.getLiveUserId(), null);
        }
        // Stops the treasure-box and wish-light countdowns so their callbacks don't touch views
        // after finish.
        TimerManager.getInstance().removeAllTimers();
        finish();
        if (cmd == 1) {
            // With VIDEO_CMD 1 the main screen opens behind the closing room.
            ActivityNavigator.openMainWithUrl("");
        }
        overridePendingTransition(R.anim.move_in_left, R.anim.move_out_left);
    }

    private void onTopViewClick(LiveShowTopView.TYPE_TOP_CLICK type, Object data) {
        // Close works logged out; every other top-bar action first needs a login and opens the
        // login dialog otherwise.
        if (type == LiveShowTopView.TYPE_TOP_CLICK.CLOSE) {
            finishActivity();
        } else if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(this);
        } else if (type == LiveShowTopView.TYPE_TOP_CLICK.AVATAR) {
            showUserInfoDialog(mUserId, true);
        } else if (type == LiveShowTopView.TYPE_TOP_CLICK.MANAGER) {
            // Without room info there is nothing to follow, so the follow button is only enabled
            // again.
            if (mRoomInfoEntity != null) {
                liveNetControl.doAttention(mRoomInfoEntity);
            } else {
                mTopView.updateRelationEnable(true);
            }
        } else if (type == LiveShowTopView.TYPE_TOP_CLICK.RANK) {
            ActivityNavigator.openRanking(getString(R.string.rank_diamod_title), "4", mRoomId);
        } else if (type == LiveShowTopView.TYPE_TOP_CLICK.AUDIENCE) {
            // For AUDIENCE the click data is the tapped watcher entry, whose id opens the card.
            AnchorDetailEntity.WatchListBean watcher = (AnchorDetailEntity.WatchListBean) data;
            showUserInfoDialog(watcher.getId(), false);
        }
    }

    /**
     * The user card; one request at a time.
     *
     * @param isAnchor the user is the anchor of this room
     */
    final void showUserInfoDialog(final String userId, final boolean isAnchor) {
        // Without a user id or room id the toast shows and no request goes out.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(mRoomId)) {
            ToastUtils.showLong("用户信息为空");
            return;
        }
        if (!mAllowShowDialog) {
            return;
        }
        mAllowShowDialog = false;
        LiveRoomApi.getAnchorInfo(userId, mRoomId, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity data, int code) {
                mAllowShowDialog = true;
                // An answer that comes after onStop shows nothing, since no dialog should be shown
                // then.
                if (isPause) {
                    return;
                }
                UserInfoDialogFragment dialog = new UserInfoDialogFragment();
                dialog.setViewMode(mViewMode);
                dialog.setRoomId(mRoomId);
                // The numeric id comes as text and is parsed with ChatUtils.parseIntOrDefault.
                dialog.setUserIdInt(ChatUtils.parseIntOrDefault(data.getUserIdint()));
                dialog.setUserId(userId);
                dialog.setIsLiveShow(isAnchor);
                dialog.setUserInfo(data);
                dialog.setOnRelationStateChangeListener(new UserInfoDialogFragment.OnRelationStateChangeListener() {
                    @Override
                    public void onRelation(boolean isRelation, String relationUserId) {
                        // Only a follow change on the anchor switches the top bar's follow button;
                        // changes on other users are ignored here.
                        if (mUserId.equals(relationUserId) && mTopView != null) {
                            if (isRelation) {
                                mTopView.hideBlueButton();
                            } else {
                                mTopView.showBlueButton();
                            }
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "InfoDialog");
            }

            @Override
            public void onFail(RequestError e, int code) {
                mAllowShowDialog = true;
                LiveToast.show(e.getMessage());
            }
        });
    }

    /**
     * Called only when pl_live_video is set and rtmpStr isn't empty: shows the loading view, then
     * gives the player the p2p value and the address before play.
     */
    public void playLive() {
        pl_live_video.addProgressView();
        pl_live_video.showProgressView();
        pl_live_video.setOnP2p(p2p);
        pl_live_video.setVideoUrl(rtmpStr);
        pl_live_video.play();
    }

    /* ------------------------------ child views ------------------------------ */

    @Override
    public void onChildViewClick(View view, int action, Object obj) {
        // The action numbers come from the child views; the comments beside the cases give what
        // each one does here.
        switch (action) {
            case 1: // back, or a notice opened another room
                finishActivity();
                break;
            case 5: // refresh / play again
                // Restarts the current address; does nothing while offline, where showOffline
                // cleared it.
                if (pl_live_video != null && !TextUtils.isEmpty(rtmpStr)) {
                    pl_live_video.refresh(rtmpStr);
                }
                break;
            case 47: // pause
                if (pl_live_video != null) {
                    pl_live_video.pause();
                }
                break;
            case 8: // text from the landscape input bar
                // The landscape bar's text is sent through doSend, which waits 300 ms before
                // sending.
                doSend((String) obj);
                break;
            case 16: // another route / definition
                if (obj != null && pl_live_video != null) {
                    RouteDefinitionEntity route = (RouteDefinitionEntity) obj;
                    // The definition index is kept for the toast in start(); the player returns
                    // the new address, which replaces rtmpStr.
                    changeDef = route.getChangeDef();
                    rtmpStr = pl_live_video.playDefVideo(route.getName());
                }
                break;
            case 20: // follow
                if (mRoomInfoEntity != null) {
                    liveNetControl.doAttention(mRoomInfoEntity);
                }
                break;
            case 42: // decoder changed
                if (pl_live_video != null) {
                    pl_live_video.playDecode();
                }
                break;
            case 43:
                // Closes the gift panel.
                if (ltv_live_tab != null) {
                    ltv_live_tab.hideGift();
                }
                break;
            case 46:
                // Shows tab 1 of the chat tabs.
                switchFragment(1);
                break;
            case 49: // light up the room
                if (!isSendHeart && !TextUtils.isEmpty(mRoomId)) {
                    isSendHeart = true;
                    LiveRoomApi.lightenRoom(mRoomId);
                }
                // The heart animation plays on every tap, even when the request was already sent.
                heart_layout.addFavor();
                break;
            default:
                break;
        }
    }

    @Override
    public void switchFragment(int fragmentIndex) {
        if (ltv_live_tab != null) {
            ltv_live_tab.switchFragment(fragmentIndex);
        }
    }

    /* ------------------------------ chat input ------------------------------ */

    @Override
    public void onSend(String content) {
        // A muted user gets the toast and nothing is sent or reported.
        if (isGag) {
            LiveToast.show(R.string.live_muzzled);
            return;
        }
        // Reports the chat before sending it.
        beforeChat();
        liveChatControl.sendMessage(content);
    }

    private void doSend(final String content) {
        // The mute check and the report happen at once; only the send waits 300 ms, on the thread
        // that called.
        if (isGag) {
            LiveToast.show(R.string.live_muzzled);
            return;
        }
        beforeChat();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                liveChatControl.sendMessage(content);
            }
        }, 300);
    }

    /**
     * The first chat of the visit is reported (chat task); chats while the wish light burns count
     * for it.
     */
    private void beforeChat() {
        // Only when the room info marks the chat task as "0" and no chat was reported this visit;
        // the report goes out once.
        if (mRoomInfoEntity != null && !isSendChat && "0".equals(mRoomInfoEntity.getIsChat())) {
            isSendChat = true;
            LiveRoomApi.getLiveChat(mRoomId, null);
        }
        // Each chat while the wish light is burning, that is with seconds left, is sent as a light
        // chat as well.
        if (curXydOpen && curLightTime > 0) {
            ApiFactory.getInstance().getLiveApi().sendLightChat(mRoomId);
        }
    }

    @Override
    public void onSendLoud(String message) {
        if (isGag) {
            LiveToast.show(R.string.live_muzzled);
            return;
        }
        beforeChat();
        // The horn goes through the room API, not the chat connection; LoudCallback receives the
        // answer.
        LiveRoomApi.sendHorn(message, mRoomId, new LoudCallback(this));
    }

    @Override
    public void onSendGift(String giftId) {
        // Gifts need the room info, whose id the send uses; before it arrives the tap does
        // nothing.
        if (mRoomInfoEntity == null) {
            return;
        }
        // The ticket gift goes through the captcha in TicketTask while the shared isNoTicket flag
        // is false; once it is true the gift is sent directly like the others.
        if (ChatRoomClientImpl.giftIds[2].equals(giftId) && !MainFragmentActivity.isNoTicket) {
            new TicketTask(this).execute();
        } else {
            // A count of 0 is sent for the single-gift path.
            liveNetControl.sendGift(mRoomInfoEntity.getId(), giftId, 0);
        }
    }

    @Override
    public void onSendGift(String giftId, int number) {
        if (mRoomInfoEntity == null) {
            return;
        }
        if (ChatRoomClientImpl.giftIds[2].equals(giftId) && !MainFragmentActivity.isNoTicket) {
            new TicketTask(this).execute();
        } else {
            liveNetControl.sendGift(mRoomInfoEntity.getId(), giftId, number);
        }
    }

    @Override
    public void onGetFlower() {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(this);
        } else if (mRoomInfoEntity != null) {
            // Asks for the flower gift's stock; the answer comes to updateBi or onGetBiError.
            liveNetControl.getBi(mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[1]);
        }
    }

    @Override
    public void onChatMsgClick(ChatMsg msg) {
        // The card is opened with the anchor flag when the message is from the anchor.
        showUserInfoDialog(msg.getFromId(), mUserId.equals(msg.getFromId()));
    }

    @Override
    public void onMuzzled(String userId, String time) {
        liveNetControl.doMuzzled(mRoomId, userId, time);
    }

    @Override
    public void onReport(String userId, String content) {
        // Room id, user id and text are joined with "@", e.g. room "12", user "34", text "spam"
        // gives "12@34@spam".
        liveNetControl.doReport(mRoomId + "@" + userId + "@" + content);
    }

    /**
     * From the landscape controls: 0 they were hidden (immersive full screen), else shown.
     */
    @Override
    public void onScrollVisibility(int visibility) {
        // 0 means the controls were hidden: the status and navigation bars are hidden too, in
        // immersive mode, and come back on other values with the layout kept full screen.
        if (visibility == 0) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void acFinish() {
    }

    /* ------------------------------ chat room ------------------------------ */

    @Override
    public void onConnectionSuccess() {
    }

    @Override
    public void onChatMessage(ChatMsg chat) {
        // Messages that are empty or only spaces, such as "   ", are dropped.
        if (!TextUtils.isEmpty(chat.getContent()) && chat.getContent().trim().length() > 0) {
            updateTabMessage(chat);
        }
    }

    @Override
    public void joined(ChatMsg chatMsg) {
        // Join and leave come from the chat side; they go through the handler so the count and
        // views change on the activity's thread.
        handler.sendMessage(handler.obtainMessage(1, chatMsg));
    }

    @Override
    public void left() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onNotice(ChatNoticeMsg notice) {
        // Notices are shown only in the chat tabs.
        if (notice != null && ltv_live_tab != null) {
            ltv_live_tab.onNoticeMessage(notice);
        }
    }

    @Override
    public void onGift(ChatGiftMsg gift) {
        // Gift messages without a gift id are ignored entirely.
        if (TextUtils.isEmpty(gift.getGiftId())) {
            return;
        }
        // The gift is added to the chat first; updateTabMessage leaves out the flower and ticket
        // gifts.
        updateTabMessage(gift);
        String id = gift.getGiftId();
        // Effects are only for real gift messages, not for the flower and ticket gifts.
        if (gift.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_GIFT && !id.equals(ChatRoomClientImpl.giftIds[1]) && !id.equals(ChatRoomClientImpl.giftIds[2])) {
            if (mRoomId != null && mRoomId.equals(gift.getRoomId())) {
                // In this room and in portrait the combo effect plays, giftIds[5] adds mermaid
                // item 1 and a notice, giftIds[7] adds item 2; in landscape only those two are
                // passed to the floating view.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (lfv_gift_effect != null) {
                        lfv_gift_effect.showCombos(gift);
                    }
                    if (id.equals(ChatRoomClientImpl.giftIds[5])) {
                        giftListUtil.addItem(1);
                        ltv_notice.showFishNotice(gift, false);
                    } else if (id.equals(ChatRoomClientImpl.giftIds[7])) {
                        giftListUtil.addItem(2);
                    }
                } else if (lfv_live_floating != null
                        && (id.equals(ChatRoomClientImpl.giftIds[5]) || id.equals(ChatRoomClientImpl.giftIds[7]))) {
                    lfv_live_floating.onChatMessage(gift);
                }
            } else if (id.equals(ChatRoomClientImpl.giftIds[5])) {
                // A giftIds[5] gift from another room shows the notice with its flag set to true.
                ltv_notice.showFishNotice(gift, true);
            }
        }
        // While the wish light is on, the contribution value is taken from gifts other than
        // giftIds[0] to giftIds[3]; a giftIds[5] gift counts only when it is from this room.
        if (curXydOpen && mRoomInfoEntity != null
                && !id.equals(ChatRoomClientImpl.giftIds[0]) && !id.equals(ChatRoomClientImpl.giftIds[1])
                && !id.equals(ChatRoomClientImpl.giftIds[2]) && !id.equals(ChatRoomClientImpl.giftIds[3])
                && (!id.equals(ChatRoomClientImpl.giftIds[5]) || mRoomId.equals(gift.getRoomId()))) {
            mRoomInfoEntity.setContributionValue(gift.getContributionValue());
            updateLiveLight(mRoomInfoEntity);
        }
    }

    @Override
    public void onRoomNotice(ChatRoomNoticeMsg notice) {
        if (notice == null) {
            return;
        }
        // Flower, follow and share notices get their chat line built from the sender's nickname;
        // other notices keep their text.
        switch (notice.getSysType()) {
            case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_FLOWER:
                heart_layout.addFavor();
                notice.setMsgContent(notice.getNickname() + "  点亮了鲜花");
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_RELATION:
                notice.setMsgContent(notice.getNickname() + "  关注了直播间");
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_SHOW:
                notice.setMsgContent(notice.getNickname() + "  分享了直播间");
                break;
            default:
                break;
        }
        // The switch above already ran, so the horn notice keeps whatever text it had.
        if (notice.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_HORN_SEND) {
            // the horn: a banner across the room and a line in the chat
            live_loud_layout.showLoudView(notice);
            ChatMsg chatMsg = new ChatMsg();
            // The horn line is built as an ordinary chat message with the sender's level, role,
            // VIP mark, name and id.
            chatMsg.setSysType(0);
            chatMsg.setLevel(notice.getLevel());
            chatMsg.setUser_type(notice.getRole());
            chatMsg.setIsVip(notice.getIsVip());
            chatMsg.setFromName(notice.getSendName());
            chatMsg.setFromId(notice.getSendUid());
            chatMsg.setContent(notice.getMsgContent());
            List<MedalEntity> medals = notice.getMedals();
            // Up to two medals are shown, each with its second picture; a list with one medal sets
            // only the first.
            if (medals != null && medals.size() >= 1) {
                chatMsg.setMedalPic1(medals.get(0).getMedalPic2());
            }
            if (medals != null && medals.size() >= 2) {
                chatMsg.setMedalPic2(medals.get(1).getMedalPic2());
            }
            addTabMessage(chatMsg);
        } else {
            addTabMessage(notice);
        }
    }

    @Override
    public void onMuzzled(ChatMuzzledMsg msg) {
        // Only the current user's mute changes the send gate; every mute message is shown in the
        // chat.
        if (isCurrentUser(msg.getuId())) {
            isGag = true;
        }
        addTabMessage(msg);
    }

    @Override
    public void onUnMuzzled(ChatUnMuzzledMsg msg) {
        // The same for unmuting: the gate opens only for the current user.
        if (isCurrentUser(msg.getuId())) {
            isGag = false;
        }
        addTabMessage(msg);
    }

    @Override
    public void onFish(ChatFishMsg msg) {
        // Null messages are ignored; the countdown only restarts when updateFishTime accepts the
        // message.
        if (msg != null) {
            updateFishTime(msg);
        }
    }

    @Override
    public void onLight(ChatLightMsg msg) {
        if (msg != null) {
            updateLightTime(msg, true);
        }
    }

    @Override
    public void errorFinish(int errorCode) {
        // Stops the countdowns and reports the leave like finishActivity, but stays in the room
        // and shows the offline state.
        TimerManager.getInstance().removeAllTimers();
        if (mRoomInfoEntity != null) {
            LiveRoomApi.exitLive(mRoomInfoEntity.getLiveUserId(), null);
        }
        showOffline();
    }

    @Override
    public void onWin(ChatWinMsg msg) {
        if (msg == null) {
            return;
        }
        // Any win message clears the mute of a logged-in user.
        if (UserSession.getInstance().isLoggedIn()) {
            isGag = false;
        }
        // The toast appears only for the current user's own win with the "light" type; every win
        // is shown in the chat.
        if ("light".equals(msg.getOpType()) && isCurrentUser(msg.getUserId())) {
            LiveToast.show("恭喜" + msg.getUserName() + "，获得" + msg.getHongbao() + "蓝鲨币");
        }
        addTabMessage(msg);
    }

    @Override
    public void onLottery(ChatLotteryMsg msg) {
        // The current user's own flower draw updates the flower stock in the tabs, using the
        // online flag from the room info.
        if (isCurrentUser(msg.getuId()) && ChatRoomClientImpl.giftIds[1].equals(msg.getGiftId()) && mRoomInfoEntity != null
                && ltv_live_tab != null) {
            ltv_live_tab.updateFlowers(msg.getuInventory(), mRoomInfoEntity.getOnline());
        }
        updateTabMessage(msg);
    }

    private boolean isCurrentUser(String uid) {
        // False whenever logged out, so nothing counts as the current user's then.
        return UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUid().equals(uid);
    }

    private void updateTabMessage(ChatMsg chatMsg) {
        // Gift messages from the flower and ticket gifts are kept out of the chat; the cast needs
        // every message of the gift type to be a ChatGiftMsg.
        if (chatMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_GIFT) {
            String giftId = ((ChatGiftMsg) chatMsg).getGiftId();
            if (giftId.equals(ChatRoomClientImpl.giftIds[1]) || giftId.equals(ChatRoomClientImpl.giftIds[2])) {
                return;
            }
        }
        addTabMessage(chatMsg);
    }

    private void addTabMessage(ChatMsg chatMsg) {
        if (ltv_live_tab != null) {
            // Both flags passed to the tabs are true in portrait and false otherwise.
            boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
            ltv_live_tab.onChatMessage(chatMsg, portrait, portrait);
        }
    }

    private void addWelMessage() {
        ChatMsg welcome = new ChatMsg();
        welcome.setContent(getString(R.string.live_chat_in_msg));
        welcome.setSysType(ChatSysMsgType.SYSTEM_MESSAGE_WEL);
        addTabMessage(welcome);
    }

    final void addInMessage(ChatMsg chatMsg) {
        // The join line is built from the string resource with the user's name filled in.
        chatMsg.setContent(String.format(getResources().getString(R.string.live_chat_in), chatMsg.getFromName()));
        chatMsg.setSysType(ChatSysMsgType.SYSTEM_MESSAGE_IN);
        addTabMessage(chatMsg);
    }

    /* ------------------------------ room info ------------------------------ */

    @Override
    public void updateLiveRoomInfo(LiveRoomInfoEntity info) {
        // A null answer shows the info error dialog and keeps the earlier info.
        if (info == null) {
            liveDialogControl.showDialog(LiveDialogControl.ERROR_INFO);
            return;
        }
        mRoomInfoEntity = info;
        // The info can only set the mute; a "0" here leaves an earlier mute in place until an
        // unmute message arrives.
        if ("1".equals(info.getIsGag())) {
            isGag = true;
        }
        // The room id is taken from the answer, so later polls and requests use the server's id.
        mRoomId = info.getId();
        mUserId = info.getAnchorId();
        curMryOpen = "1".equals(info.getMryOpen());
        curXydOpen = "1".equals(info.getXydOpen());
        if (ltv_live_tab != null) {
            ltv_live_tab.updateFlowers(info.getFlowerStock(), info.getOnline());
            ltv_live_tab.updateRoomInfo(info);
            ltv_live_tab.reInitView();
            // The flower countdown runs only for a logged-in user with flower time left.
            if (UserSession.getInstance().isLoggedIn() && info.getFlowerTime() > 0) {
                ltv_live_tab.startTime(info);
            }
        }
        if (mTopView != null) {
            mTopView.updateRoomInfo(info);
        }
        if (lfv_live_floating != null) {
            lfv_live_floating.setLiveRoomInfoEntity(info);
        }
        // Displayed count is number × multiple + base, with the multiple at least 1: number 20,
        // multiple 3, base 100 gives 160; multiple 0 gives 20 + 100 = 120.
        viewerNum = ChatUtils.parseIntOrDefault(info.getNumber()) * Math.max(1, ChatUtils.parseIntOrDefault(info.getMultipleNumber()))
                + ChatUtils.parseIntOrDefault(info.getBaseNumber());
        updateLiveNumber(viewerNum);

        if (isUserUpdate) {
            // a refresh after login: the stream and the chat go on as they are
            isUserUpdate = false;
        } else {
            // A live room hides the offline notice and, if nothing is playing, starts the info's
            // address; any other value shows the offline state.
            if ("1".equals(info.getOnline())) {
                if (tv_zz != null) {
                    tv_zz.setVisibility(View.GONE);
                }
                // The address is taken only when none is set, so a poll never restarts a running
                // stream.
                if (TextUtils.isEmpty(rtmpStr) && !TextUtils.isEmpty(info.getRtmpHd()) && pl_live_video != null) {
                    rtmpStr = info.getRtmpHd();
                    p2p = info.getOnP2p();
                    playLive();
                }
            } else {
                showOffline();
            }
            if (!isAddInitMsg) {
                isAddInitMsg = true;
                addWelMessage();
                addChatHistory(info);
            }
            // Runs on every answer except a login refresh.
            liveChatControl.initChatConnection(info);
        }

        if (!hasShowLight) {
            hasShowLight = true;
            // The treasure-box countdown is built from the info's fields in the same form as the
            // chat message.
            if (curMryOpen) {
                updateFishTime(new ChatFishMsg(mRoomId, String.valueOf(info.getMrytimes()), String.valueOf(info.getMrywaittimes()),
                        info.getMryhongbao(), String.valueOf(info.getMryleft()), info.getMryUserNickName()));
            }
            if (curXydOpen) {
                // false marks it as coming from the room info, so the notice bar isn't updated
                // during this countdown.
                updateLightTime(new ChatLightMsg(mRoomId, String.valueOf(info.getXydtimes()), String.valueOf(info.getXydlevel())), false);
                updateLiveLight(info);
            }
        }
    }

    /**
     * The anchor is not live: the video stops and the "offline" notice covers it. The stream is
     * asked for again when a room info says the room is live.
     */
    private void showOffline() {
        if (pl_live_video != null) {
            pl_live_video.stopPlayBack();
        }
        // Clearing the address lets the next live room info start the stream again in
        // updateLiveRoomInfo.
        rtmpStr = null;
        if (tv_zz != null) {
            tv_zz.setVisibility(View.VISIBLE);
        }
        // The full-screen control is hidden while there is nothing to play.
        if (lfv_live_floating != null && lfv_live_floating.getFloating_vertical() != null) {
            lfv_live_floating.getFloating_vertical().hideFullScreen();
        }
    }

    private void updateLiveNumber(int number) {
        if (mTopView != null) {
            // Both views get the same count as text.
            mTopView.setAudienceCount(String.valueOf(number));
        }
        if (lfv_live_floating != null) {
            lfv_live_floating.updateLiveNumber(String.valueOf(number));
        }
    }

    private void addChatHistory(LiveRoomInfoEntity info) {
        List<ChatHistoryMsgEntity> history = info.getChatList();
        // No history list adds nothing; each entry becomes a plain chat message with role, name
        // and text.
        if (history == null) {
            return;
        }
        for (ChatHistoryMsgEntity entry : history) {
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setUser_type(entry.getUserType());
            chatMsg.setFromName(entry.getUsername());
            chatMsg.setContent(entry.getContent());
            // History goes through the same filter as live messages.
            updateTabMessage(chatMsg);
        }
    }

    @Override
    public void onGetRoomInfoError() {
    }

    @Override
    public void updateAnchorInfo(AnchorInfoEntity anchorInfo) {
        if (ltv_live_tab != null) {
            ltv_live_tab.updateAnchorInfo(anchorInfo);
        }
    }

    @Override
    public void updateBi(LiveBiEntity bi) {
        // The loader is closed even when the answer is ignored for lack of room info.
        closeLoader();
        if (mRoomInfoEntity == null) {
            return;
        }
        // giftIds[0] with status "1" adds the amount to the second balance and shows it: "50" plus
        // "10" gives "60"; other statuses only toast the message.
        if (ChatRoomClientImpl.giftIds[0].equals(bi.getGiftId())) {
            if ("1".equals(bi.getStatus())) {
                LiveToast.show(String.format(getResources().getString(R.string.live_getxiami), bi.getBi()));
                int xmBalance = ChatUtils.parseIntOrDefault(mRoomInfoEntity.getXmBalance()) + ChatUtils.parseIntOrDefault(bi.getBi());
                mRoomInfoEntity.setXmBalance(String.valueOf(xmBalance));
                updateBalance(mRoomInfoEntity.getBalance(), mRoomInfoEntity.getXmBalance());
            } else {
                LiveToast.show(bi.getMsg());
            }
        } else if (ChatRoomClientImpl.giftIds[1].equals(bi.getGiftId())) {
            // The flower answer sets the new stock and restarts the flower countdown.
            mRoomInfoEntity.setFlowerStock(bi.getBiSum());
            if (ltv_live_tab != null) {
                ltv_live_tab.updateFlowers(mRoomInfoEntity.getFlowerStock(), mRoomInfoEntity.getOnline());
                ltv_live_tab.startTime(mRoomInfoEntity);
            }
        }
        // Tells other screens to refresh their account data.
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    @Override
    public void onGetBiError(String giftId) {
        closeLoader();
        // After a failed flower request the countdown is started again for a logged-in user; after
        // a failed giftIds[0] request the floating view may ask again.
        if (ChatRoomClientImpl.giftIds[1].equals(giftId)) {
            if (UserSession.getInstance().isLoggedIn() && ltv_live_tab != null && mRoomInfoEntity != null) {
                ltv_live_tab.startTime(mRoomInfoEntity);
            }
        } else if (ChatRoomClientImpl.giftIds[0].equals(giftId)) {
            LiveFloatingHorizontalView.canGetBi = true;
        }
    }

    @Override
    public void updateRelation(boolean changed) {
        if (mTopView != null) {
            // The follow button is enabled again whatever the answer.
            mTopView.updateRelationEnable(true);
        }
        if (mRoomInfoEntity == null) {
            return;
        }
        if (changed) {
            // A change flips the stored relation: "0" becomes "1" and the reverse; "1" hides the
            // follow button and shows the follow toast.
            mRoomInfoEntity.setIsRelation("1".equals(mRoomInfoEntity.getIsRelation()) ? "0" : "1");
            if ("1".equals(mRoomInfoEntity.getIsRelation())) {
                if (mTopView != null) {
                    mTopView.hideBlueButton();
                }
                Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(LayoutInflater.from(this).inflate(R.layout.view_focus_on, null));
                toast.show();
            }
            if (lfv_live_floating != null) {
                lfv_live_floating.updateAttention(mRoomInfoEntity.getIsRelation());
            }
        }
        // The broadcast goes out even when nothing changed, with the room id and the current
        // relation.
        Intent intent = new Intent("ACTION_ATTENTION");
        intent.putExtra("LIVE_ID", mRoomInfoEntity.getId());
        intent.putExtra("ATTENTION_STATUS", mRoomInfoEntity.getIsRelation());
        sendBroadcast(intent);
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    /**
     * Answer to a gift send (also for the ticket sent after the captcha).
     */
    @Override
    public void updateSendGift(LiveGiftEntity gift) {
        // Status "1" is a success: the level is checked, the combo view of the current orientation
        // updates and balances or the ticket are refreshed.
        if ("1".equals(gift.getStatus())) {
            liveChatControl.checkLevel(gift.getLevel());
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (ltv_live_tab != null) {
                    ltv_live_tab.showCombosSendViewOk();
                }
            } else if (lfv_live_floating != null) {
                lfv_live_floating.showCombosSend();
            }
            // A sent ticket sets the shared isNoTicket flag, so later ticket taps skip the
            // captcha.
            if (ChatRoomClientImpl.giftIds[2].equals(gift.getGiftId())) {
                MainFragmentActivity.isNoTicket = true;
                LiveToast.show(String.format(getResources().getString(R.string.live_sendticket_success), gift.getBi()));
                updateTicket();
            } else if (!ChatRoomClientImpl.giftIds[1].equals(gift.getGiftId())) {
                updateBalance(gift.getBalance(), gift.getXmBalance());
            }
        } else if ("2".equals(gift.getStatus())) {
            // not enough money: offer the recharge screen
            if (payDialog == null) {
                // The dialog is made on the first shortfall and reused later.
                payDialog = new PayDialog(this, new PayDialog.OnPayDialogListener() {
                    @Override
                    public void onConfirm() {
                        payDialog.dismiss();
                        com.garvator.bluesharktv.navigation.ActivityNavigator.startActivityClass(LiveGameActivity.this, PayActivity.class);
                    }

                    @Override
                    public void onCancel() {
                        payDialog.dismiss();
                    }
                });
            }
            payDialog.show();
        } else if ("3".equals(gift.getStatus())) {
            LiveToast.show("虾米数量不足，积极发弹幕、开宝箱可得虾米哦");
        } else if ("0".equals(gift.getStatus())) {
            LiveToast.show(gift.getMsg());
            // A failed ticket also sets the flag and refreshes the ticket views.
            if (ChatRoomClientImpl.giftIds[2].equals(gift.getGiftId())) {
                MainFragmentActivity.isNoTicket = true;
                updateTicket();
            }
        }
        // The refresh broadcast goes out for any status.
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    @Override
    public void onSendGiftError(String giftId) {
        // A failed flower or ticket send sets the shared flag back, so the chat fragment lets the
        // user send again.
        if (ChatRoomClientImpl.giftIds[1].equals(giftId)) {
            PublicChatFragment.canSendFlower = true;
        } else if (ChatRoomClientImpl.giftIds[2].equals(giftId)) {
            PublicChatFragment.canSendTicket = true;
        }
    }

    final void updateBalance(String balance, String xmBalance) {
        if (ltv_live_tab != null) {
            // Both the tabs and the floating view get the same two balances.
            ltv_live_tab.updateBalance(balance, xmBalance);
        }
        if (lfv_live_floating != null) {
            lfv_live_floating.updateBalance(balance, xmBalance);
        }
    }

    private void updateTicket() {
        if (ltv_live_tab != null) {
            ltv_live_tab.updateTicket();
        }
        if (lfv_live_floating != null) {
            lfv_live_floating.updateTicket();
        }
    }

    /* ------------------------------ treasure box and wish light ------------------------------ */

    private void updateFishTime(ChatFishMsg msg) {
        // Starts nothing when the box is off, no time is left, or the reward or user nickname is
        // missing.
        if (!curMryOpen || msg.getMrywaittimes() + msg.getMrytimes() <= 0
                || TextUtils.isEmpty(msg.getMryhongbao()) || TextUtils.isEmpty(msg.getMryUserNickName())) {
            return;
        }
        chatFishMsg = msg;
        // The waiting seconds are saved so each tick can split the remaining time.
        timeClick = msg.getMrywaittimes();
        TimerManager.getInstance().setTimerCallback("TASK_MRY_TIME", new TimerManager.TimerCallback() {
            @Override
            public void onTimerBack(int time) {
                // first the opening countdown, then the grab window
                int rest = time - timeClick;
                chatFishMsg.setMrywaittimes(String.valueOf(rest > 0 ? timeClick : time));
                chatFishMsg.setMrytimes(String.valueOf(Math.max(rest, 0)));
                if (mTopView != null) {
                    mTopView.updateFishTime(chatFishMsg);
                }
                if (lfv_live_floating != null) {
                    lfv_live_floating.updateFishTime(chatFishMsg);
                }
            }
        });
        // The countdown is started after setting the callback, so the first tick already reaches
        // it.
        TimerManager.getInstance().startCountdown("TASK_MRY_TIME", msg.getMrywaittimes() + msg.getMrytimes());
    }

    /**
     * @param fromIm the message came over the chat (true) or from the room info (false)
     */
    private void updateLightTime(ChatLightMsg msg, final boolean fromIm) {
        // Nothing happens while the wish light is off in this room.
        if (!curXydOpen) {
            return;
        }
        // Only this room's light starts the countdown; its seconds are also kept for beforeChat.
        if (msg.getRoomId() != null && msg.getRoomId().equals(mRoomId)) {
            thisIsIm = fromIm;
            chatLightMsg = msg;
            showLightNotice = true;
            curLightTime = msg.getXydtimes();
            TimerManager.getInstance().setTimerCallback("TASK_XYD_TIME", new TimerManager.TimerCallback() {
                @Override
                public void onTimerBack(int time) {
                    // Each tick stores the remaining seconds and pushes them to every view.
                    curLightTime = time;
                    chatLightMsg.setXydtimes(String.valueOf(time));
                    if (thisIsIm) {
                        ltv_notice.updateLightTime(chatLightMsg, showLightNotice, false, thisIsIm);
                    }
                    if (ltv_live_tab != null) {
                        ltv_live_tab.updateLightTime(chatLightMsg, showLightNotice, false, thisIsIm);
                    }
                    if (lfv_live_floating != null) {
                        lfv_live_floating.updateLightTime(chatLightMsg, showLightNotice, false, thisIsIm);
                    }
                    showLightNotice = false;
                }
            });
            TimerManager.getInstance().startCountdown("TASK_XYD_TIME", msg.getXydtimes());
        } else if (fromIm && msg.getXydlevel() != 1 && mTopView != null) {
            // a wish light in another room: notice with a link to it
            mTopView.updateLightTime(msg, true, true, true);
        }
    }

    private void updateLiveLight(LiveRoomInfoEntity info) {
        // Skipped while the wish light is off; otherwise the tabs and floating view get the info.
        if (!curXydOpen) {
            return;
        }
        if (ltv_live_tab != null) {
            ltv_live_tab.updateLiveLight(info);
        }
        if (lfv_live_floating != null) {
            lfv_live_floating.updateLiveLight(info);
        }
    }

    /* ------------------------------ player, screen, login ------------------------------ */

    @Override
    public boolean onError(PLMediaPlayer mp, int what) {
        String message;
        // Each known player error code gets its own toast text; any other code gets the default
        // text.
        switch (what) {
            case -875574520:
                message = "播放资源不存在";
                break;
            case -825242872:
                message = "未授权,播放一个禁播的流";
                break;
            case -541478725:
                message = "空的播放列表";
                break;
            case -2002:
                message = "读取数据超时";
                break;
            case -2001:
                message = "播放器准备超时";
                break;
            case -111:
                message = "服务器拒绝连接";
                break;
            case -110:
                message = "连接超时";
                break;
            case -11:
                message = "与服务器连接断开";
                break;
            case -5:
                message = "网络异常";
                break;
            case -2:
                message = "无效URL";
                break;
            default:
                message = "未知错误";
                break;
        }
        ToastUtils.showLongText(message);
        // Playback stops after any error; the refresh action can start it again.
        if (pl_live_video != null) {
            pl_live_video.stopPlayBack();
        }
        // true tells the player the error is handled here.
        return true;
    }

    @Override
    public void start() {
        // A pending definition change is announced once, on the first start after it, then
        // cleared.
        if (changeDef > -1) {
            LiveToast.show(String.format(getResources().getString(R.string.live_def_change_over),
                    LiveFloatingHorizontalView.defStrArr[changeDef]));
            changeDef = -1;
        }
        if (lfv_live_floating != null) {
            // The floating controls show play or stopped to match the player.
            lfv_live_floating.updatePlayState(true);
        }
    }

    @Override
    public void stop() {
        if (lfv_live_floating != null) {
            lfv_live_floating.updatePlayState(false);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onUserPresent() {
        // Unlocking resumes play only while the activity is in the foreground.
        if (!isPause && pl_live_video != null) {
            pl_live_video.play();
        }
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        if (pl_live_video != null) {
            // Turning the screen off pauses; onUserPresent resumes.
            pl_live_video.pause();
        }
    }

    @Override
    public void onUserUpdate(boolean loggedIn) {
        if (loggedIn) {
            // After login the room and anchor info are asked again; the flag makes the next
            // room-info answer skip restarting the stream and chat.
            isUserUpdate = true;
            liveNetControl.getLiveRoomInfo(mRoomId);
            liveNetControl.getAnchorInfo(mRoomId);
        } else {
            if (ltv_live_tab != null && mRoomInfoEntity != null) {
                // After logout the flower stock shows 0 and the countdowns stop.
                ltv_live_tab.updateFlowers(0, mRoomInfoEntity.getOnline());
            }
            TimerManager.getInstance().removeAllTimers();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share library gets the result before the superclass.
        ShareManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The daily ticket needs a passed Geetest captcha: loads the challenge, shows the captcha and
     * (TicketGtListener) sends the ticket with its result.
     */
    static class TicketTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Holds the activity for the whole captcha round, and the listener gets the task.
         */
        final LiveGameActivity activity;
        private final GeetestChallenge captcha;

        TicketTask(LiveGameActivity activity) {
            this.activity = activity;
            // The challenge address carries the session token; the second address is where the
            // captcha result is checked.
            String token = ApiFactory.getInstance().getConfig().getToken();
            captcha = new GeetestChallenge(NetworkConfig.getServerUrl() + "/mobile/live/captchaGift.html?token=" + token,
                    NetworkConfig.getServerUrl() + "/mobile/live/validateGift.html");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Loads the challenge off the main thread; the result tells whether it can be shown.
            return captcha.loadChallenge();
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            // A finished activity gets no dialog.
            if (activity.isFinishing()) {
                return;
            }
            if (loaded) {
                // The dialog shows the loaded challenge; TicketGtListener sends the ticket when
                // the captcha is passed.
                GtDialog dialog = new GtDialog(activity, captcha.getGt(), captcha.getChallenge(), true);
                dialog.setGtListener(new TicketGtListener(this, dialog));
                dialog.show();
            } else {
                LiveToast.show("网络异常");
            }
        }
    }
}
