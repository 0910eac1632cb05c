/*
 * Runs a live room in one of two modes, chosen by the role passed in the intent. A host pushes the
 * camera through SPManager into the SPSurfaceView, and a viewer plays the room's RTMP address in
 * LivePLVideoView. preInitData reads the role, ids and stream address before the base activity is
 * set up, and initView, initData and initListener then branch on that role. Room info is fetched
 * every 15 seconds and again when the network comes back. Each reply arrives in
 * updateLiveRoomInfo, which refreshes the role, counters, countdowns and chat connection, while
 * chat callbacks feed the tab view. Lifecycle, screen and phone-call events pause, resume or end
 * the stream.
 */
package com.garvator.bluesharktv.live.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.lanlabex.media.widget.OnPlayerListener;
import com.pili.pldroid.player.PLMediaPlayer;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.api.ApiCallback;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType.UserIdentity;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.common.fragment.SimpleDialogFragment;
import com.garvator.bluesharktv.common.network.entity.LiveShowRoomInfoEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.network.entity.AnchorDetailEntity;
import com.garvator.bluesharktv.common.network.entity.LiveShowFinishedEntity;
import com.garvator.bluesharktv.common.network.entity.LoudEntity;
import com.garvator.bluesharktv.common.network.entity.UserInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.common.util.TimerManager;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.controller.live.LiveChatControl;
import com.garvator.bluesharktv.controller.live.LiveDialogControl;
import com.garvator.bluesharktv.controller.live.LiveNetControl;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.ChatHistoryMsgEntity;
import com.garvator.bluesharktv.entity.GiftEntity;
import com.garvator.bluesharktv.entity.LiveBiEntity;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.LiveTicketRankEntity;
import com.garvator.bluesharktv.entity.RouteDefinitionEntity;
import com.garvator.bluesharktv.fragment.live.PublicChatFragment;
import com.garvator.bluesharktv.listener.ChatInputListener;
import com.garvator.bluesharktv.listener.ChatMessageListener;
import com.garvator.bluesharktv.listener.LiveRoomListener;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.live.constants.GiftImageCache;
import com.garvator.bluesharktv.live.constants.LiveModeController;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.live.constants.StreamConfig;
import com.garvator.bluesharktv.live.fragment.AdminManagerDialogFragment;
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
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.socialize.ShareManager;
import com.garvator.bluesharktv.navigation.PhoneUtils;
import com.garvator.bluesharktv.navigation.ScreenStateListener;
import com.garvator.bluesharktv.navigation.ViewTransitionUtils;
import com.garvator.bluesharktv.view.dialog.AuthDialog;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.dialog.PayDialog;
import com.garvator.bluesharktv.view.live.LiveFloatingHorizontalView;
import com.garvator.bluesharktv.view.live.LivePLVideoView;
import com.garvator.bluesharktv.view.live.LiveTabsView;
import com.garvator.bluesharktv.view.live.LiveToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for one live room, acting as a player, chat, gift and room-info listener at once. Most
 * state lives in fields shared by these callbacks: mRoomInfoEntity holds the latest room info, and
 * mViewMode holds the current role, which is set from the intent and then replaced by each
 * room-info reply. Many handlers dereference mRoomInfoEntity, so they rely on at least one room
 * info having arrived.
 */
@TargetApi(23)
public class LiveShowActivity extends BaseFragmentActivity implements OnPlayerListener, PLMediaPlayer.OnErrorListener
        , UserUpdateListener, ScreenStateListener.ScreenStateCallback, OnChildViewClickListener, ChatInputListener,
        ChatMessageListener, LiveRoomListener, AuthDialog.OnAuthDialogClickListener {
    /**
     * Static, so it is shared by every instance; updateLiveRoomInfo overwrites it with the
     * identity code of each room info it receives.
     */
    public static int uIdentity;
    /**
     * True between SPManager.startPushStream and stopPushStream, so onResume starts the push only
     * once and onDestroy or stopLiveShow stops it only if it runs.
     */
    boolean mIsUserPushing = false;
    /**
     * Created on the first successful auth check and reused afterwards; doAuth dismisses it once a
     * code is verified.
     */
    AuthDialog authDialog;

    @BindView(R.id.rootView)
    protected RelativeLayout rootView;
    @BindView(R.id.push_preview)
    protected SPSurfaceView mPreviewView;
    @BindView(R.id.heart_layout)
    protected HeartLayout heart_layout;
    @BindView(R.id.pl_live_video)
    protected LivePLVideoView pl_live_video;
    @BindView(R.id.btn_close)
    protected IconTextView btn_close;
    @BindView(R.id.ltv_notice)
    protected LiveNoticeView ltv_notice;
    @BindView(R.id.lfv_gift_effect)
    protected LiveGiftEffect lfv_gift_effect;
    @BindView(R.id.live_loud_layout)
    protected LiveLoudLayout live_loud_layout;
    @BindView(R.id.tv_info)
    protected TextView tv_info;
    @BindView(R.id.ltv_gift_mermaid)
    protected LiveMermaidView ltv_gift_mermaid;

    @BindView(R.id.view_top)
    LiveShowTopView mTopView;
    @BindView(R.id.ltv_live_tab)
    LiveTabsView ltv_live_tab;

    /**
     * Latest light-countdown message; the TimerManager callback started in updateLightTime
     * rewrites its remaining time on every tick.
     */
    ChatLightMsg chatLightMsg;
    /**
     * Latest fish-countdown message; updateFishTime keeps it and rewrites its two time parts on
     * each timer tick.
     */
    ChatFishMsg chatFishMsg;

    // 录制变量
    private StreamConfig liveOptions = new StreamConfig();
    private SPConfig mSPConfig = null;
    /**
     * Read again from the "camera" extra in initFromIntent before it goes into the push config,
     * with the same default of 1.
     */
    private int mCurrentCameraId = 1; // 默认是前置摄像头
    private int curBeauty = 0;
    int mLastPos = -1;
    int mPushSpeed = 0;
    int mVideoBitrate = 0;
    int mFrameRate = 0;
    int mFrameEncodeRate = 0;
    /**
     * Lets onResume apply the beauty filter only on the first resume; later toggles go through
     * child-view action 45.
     */
    private boolean mIsDefaultBeauty = true;

    /* 是否暂停*/
    boolean isPause = true;
    /* 刷新 */
    private boolean isUserUpdate = false;
    /* 禁言 */
    private boolean isGag = false;
    /* 是否添加过欢迎消息*/
    private boolean isAddInitMsg = false;
    /* 是否添加过历史消息: the room info of each reload brings the room's last lines again */
    private boolean isAddHistory = false;
    /**
     * Set when the host ends the show on purpose, so errorFinish does not stop an already closing
     * show a second time.
     */
    boolean isFinishByHost = false;
    /**
     * Set by child-view action 46; it changes which tab a host's horizontal fling and onKeyDown
     * lead to.
     */
    private boolean isShowPrivateChat = false;
    @Deprecated
    RoomRoles.Role mViewMode = RoomRoles.Role.HOST;
    /**
     * Filter that is applied now; action 45 toggles it between BEAUTY and NONE and updates the
     * tab's beauty switch to match.
     */
    private SPManager.FilterType mVideoFilter = SPManager.FilterType.BEAUTY;
    /**
     * mHandler, mErrorHandler and mStateHandler exist only in host mode, because initHandle is
     * called only on that path.
     */
    private Handler mHandler;
    Handler mErrorHandler;
    private Handler mStateHandler;
    private DisplayMetrics dm;
    private final int RIGHT = 0;
    private final int LEFT = 1;
    private GestureDetector gestureDetector;
    private ScreenStateListener screenListener;

    public static final int SYSTEM_UI_FLAG_TRANSLUCENT_STATUS_BAR = 32;

    LiveChatControl liveChatControl;
    LiveDialogControl liveDialogControl;
    LiveNetControl liveNetControl;
    LiveRoomInfoEntity mRoomInfoEntity;
    /**
     * 礼物合并
     */
    private GiftListUtil giftListUtil;
    /**
     * 连续点击
     */
    private long mClickInterval;

    private BroadcastReceiver mPhoneStateReceiver;

    private int cmd;
    private int changeDef = -1;

    /**
     * Main-thread handler for join notices. It acts only on what 1 with an object, which joined()
     * sends, and turns that message into an "entered" line.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.obj != null) {
                addInMessage((ChatMsg) msg.obj);
            }
        }
    };

    // 网络变化时刷新房间信息
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected() && !TextUtils.isEmpty(mRoomId)) {
                liveNetControl.getLiveRoomInfo(mRoomId);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because mViewMode, the ids and rtmpStr must already be set
        // when the view and data setup code reads them.
        preInitData();

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持常亮

        // A third of the display height, stored in keyHeight.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;

        // The phone-state receiver registered here lasts for the whole activity and is removed
        // only in onDestroy.
        registerBroadcastReceiver();
    }

    @Override
    protected int getLayoutID() {
        showStatusBar(false);
        return R.layout.activity_live_show;
    }

    private String mNickName;
    private RoomInfoEntity mPlayRoomEntity;

    /**
     * 初始化当前模式
     * <p/>
     * 当前数据从intent中获得
     */
    protected void preInitData() {
        Intent intent = getIntent();
        mViewMode = (RoomRoles.Role) intent.getSerializableExtra("view_mode");
        LiveModeController.getInstance().setMode(mViewMode);
        if (mViewMode == RoomRoles.Role.HOST) {
            mLiveId = "" + intent.getIntExtra("live_id", -1);
            LiveShowRoomInfoEntity roomInfoEntity = (LiveShowRoomInfoEntity) intent.getSerializableExtra("room_entity");
            mRoomId = roomInfoEntity.getRoomId();
            mRoomIdInt = ChatUtils.parseIntOrDefault(roomInfoEntity.getRoomIdInt());
            mUserId = "" + intent.getStringExtra("user_id");
            mUserIdInt = ChatUtils.parseIntOrDefault(intent.getStringExtra("user_id_int"));
            mNickName = UserSession.getInstance().getUser().getNickName();
        } else {
            mPlayRoomEntity = (RoomInfoEntity) intent
                    .getSerializableExtra("home_room_list_item");
            mRoomId = mPlayRoomEntity.getRoomId();
            if (!TextUtils.isEmpty(mPlayRoomEntity.getRoomIdInt())) {
                mRoomIdInt = ChatUtils.parseIntOrDefault(mPlayRoomEntity.getRoomIdInt());
            }
            mUserId = mPlayRoomEntity.getAnchorId();
            if (!TextUtils.isEmpty(mPlayRoomEntity.getAnchorIdInt())) {
                mUserIdInt = ChatUtils.parseIntOrDefault(mPlayRoomEntity.getAnchorIdInt());
            }
            rtmpStr = mPlayRoomEntity.getRtmpHd();
            mNickName = mPlayRoomEntity.getAnchorName();
        }
        // VIDEO_CMD of 1 makes finishActivity go back to the main screen instead of just closing.
        cmd = getIntent().getIntExtra("VIDEO_CMD", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        pl_live_video.setDisplayType();
        if (mViewMode == RoomRoles.Role.HOST) {
            initFromIntent();
            if (TextUtils.isEmpty(rtmpStr)) {
            }
            // 初始化sdk的一些配置
            initSpSdkConfig();
            // 初始化一些sdk的配置完成后，才能初始化SPSdk
            initSpSdk();
            // 初始化handler
            initHandle();
        } else {
            pl_live_video.setCover(R.drawable.bg_live_transition_bg);
            if (!TextUtils.isEmpty(rtmpStr)) {
                playLive();
            }
        }
        if (!TextUtils.isEmpty(mRoomId)) {
            // Timer fetches room info first after 1 s and then every 15 s on the timer's own
            // thread, and onDestroy cancels it.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    liveNetControl.getLiveRoomInfo(mRoomId);
                }
            }, 1000, 15000);
        }

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        // Keeps the screen bright while the room is open.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getName());
        // not counted: onStop lets it go, onResume takes it again
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        //初始化礼物列表
        giftListUtil = new GiftListUtil();
        ltv_gift_mermaid.setGiftListUtil(giftListUtil);
        giftListUtil.showGiftWhile(new GiftListUtil.PlayBack() {
            @Override
            public void doShowNewMermaid() {
                // Each callback hops to the UI thread and does nothing once the view is gone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ltv_gift_mermaid != null) {
                            ltv_gift_mermaid.doShowNewMermaid();
                        }
                    }
                });
            }

            @Override
            public void doShowPirate() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ltv_gift_mermaid != null) {
                            ltv_gift_mermaid.doShowPirate();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        mTopView.setViewMode(mViewMode);
        if (mViewMode == RoomRoles.Role.HOST) {
            SPManager.onResume();

            if (!mIsUserPushing) {
                // 初始化后，开启推流。
                SPManager.startPushStream();
                mIsUserPushing = true;
            }

            if (mIsDefaultBeauty) {
                SPManager.switchFilter(mVideoFilter);
                ltv_live_tab.setBeautyOn(true);
                mIsDefaultBeauty = false;
            }
        }

        // isPause starts true and is set true again only by onStop, so this block runs on the
        // first resume and on each resume after a stop. It restarts a viewer's playback, refreshes
        // the nickname and registers the network receiver that onStop removes.
        if (isPause) {
            isPause = false;
            closeLoader();
            if (mViewMode != RoomRoles.Role.HOST) {
                pl_live_video.play();
            /* 初始化昵称*/
                if (UserSession.getInstance().getUser() != null) {
                    mNickName = UserSession.getInstance().getUser().getNickName();
                }
            }

            liveChatControl.resetUserInfo();
            // 网络监听
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        isPause = true;
        wakeLock.release();
        if (mViewMode == RoomRoles.Role.HOST) {
            SPManager.onPause();
        } else {
            pl_live_video.pause();
        }
    }

    @OnClick({R.id.btn_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finishActivity();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the host-side handlers on the main thread. SDK errors are posted to mErrorHandler 100
     * ms later, where they are shown as a toast and end the show with no confirm dialog.
     */
    private void initHandle() {
        // 初始化handler
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showPushInfo();
            }
        };

        mErrorHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showToast("error = " + msg.what);
                stopLiveShow(false);
            }
        };
        mStateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showToast("state = " + msg.what);
            }
        };
        SPManager.setOnErrorListener(new SPManager.OnErrorListener() {

            @Override
            public void onError(int error, String errorMessage) {
                Message message = Message.obtain();
                message.what = error;
                mErrorHandler.sendMessageDelayed(message, 100);
            }
        });

    }

    /**
     * Host only: it reads the camera id and push address from "room_entity" and puts the user's
     * nickname and numeric room id on the top bar.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        LiveShowRoomInfoEntity roomInfoEntity = (LiveShowRoomInfoEntity) intent.getSerializableExtra("room_entity");
        mCurrentCameraId = intent.getIntExtra("camera", 1);
        rtmpStr = roomInfoEntity.getRtmp();
        mTopView.setRoomName(UserSession.getInstance().getUser().getNickName());
        mTopView.setRoomId("" + mRoomIdInt);
    }


    /**
     * 初始化sdk的一些配置
     */
    private void initSpSdkConfig() {
        mSPConfig = SPManager.getConfig();
        mSPConfig.setRtmpUrl(rtmpStr);
        mSPConfig.setSurfaceView(mPreviewView);
        mSPConfig.setCameraId(mCurrentCameraId);
        mSPConfig.setEncoderMode(liveOptions.getMode());
        mSPConfig.setMinFps(liveOptions.getFps());
        mSPConfig.setVideoBitrate(liveOptions.getBitrate());
        mSPConfig.setVideoResolution(liveOptions.getResolution());
        mSPConfig.setAppIdAndAuthKey(liveOptions.getAppId(), liveOptions.getSignKey());
        mSPConfig.setHasVideo(liveOptions.isVideoEnabled());
        mSPConfig.setHasAudio(liveOptions.isAudioEnabled());
        mSPConfig.setAutoBitrate(true);
        mSPConfig.setCameraManualFocusMode(false);
    }

    private void initSpSdk() {
        SPManager.init(this, mSPConfig);
    }

    @Override
    protected void initView() {
        super.initView();
        if (mViewMode == RoomRoles.Role.HOST) {
            mTopView.setAvatar(UserSession.getInstance().getUser().getIcon());
            pl_live_video.setVisibility(View.GONE);
            mPreviewView.setVisibility(View.VISIBLE);
        } else {
            mTopView.setAvatar(mPlayRoomEntity.getAnchorHeadPic());
            mTopView.setRoomName(mPlayRoomEntity.getAnchorName());
            mTopView.setRoomId("" + mRoomIdInt);
            if ("1".equals(mPlayRoomEntity.getIsRelation())) {
                mTopView.hideBlueButton();
            }
            pl_live_video.setVisibility(View.VISIBLE);
            mPreviewView.setVisibility(View.GONE);
        }

        mSimpleDialog = new SimpleDialogFragment();
        liveDialogControl = new LiveDialogControl(this);
        liveChatControl = new LiveChatControl(this, this, liveDialogControl);
        liveNetControl = new LiveNetControl(this, this, liveDialogControl);

        ltv_live_tab.setViewMode(mViewMode);
        ltv_notice.setViewMode(mViewMode);
        // 监听键盘
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //判断键盘是否隐藏
                if (dm != null && !isKeyboardShown(rootView) && ltv_live_tab.getInputBar() != null) {
                    ltv_live_tab.getInputBar().closeInput();
                }
            }
        });
    }

    /**
     * 在tabLayout没有隐藏之前是否关闭软键盘
     */
    boolean isShowSoftInput = false;
    private int keyHeight = 0;


    @Override
    protected void initListener() {
        super.initListener();
        mTopView.setOnTopViewClickListener(new LiveShowTopView.OnTopViewClickListener() {
            @Override
            public void onClick(LiveShowTopView.TYPE_TOP_CLICK type, Object data) {
                if (type == LiveShowTopView.TYPE_TOP_CLICK.CLOSE) {
                    if (mViewMode == RoomRoles.Role.HOST) {
                        stopLiveShow();
                    } else {
                        finishActivity();
                    }
                } else if (!UserSession.getInstance().isLoggedIn()) {
                    LoginDialog.create(LiveShowActivity.this);
                } else if (type == LiveShowTopView.TYPE_TOP_CLICK.AVATAR) {
                    showUserInfoDialog(mUserId, true, mViewMode, null);
                } else if (type == LiveShowTopView.TYPE_TOP_CLICK.MANAGER) {
                    if (mViewMode == RoomRoles.Role.HOST) {
                        AdminManagerDialogFragment fragment = new AdminManagerDialogFragment();
                        fragment.setRoomId(mRoomId);
                        fragment.show(getSupportFragmentManager(), "ManagerAdmin");
                        mTopView.updateRelationEnable(true);
                    } else {
                        liveNetControl.doAttention(mRoomInfoEntity);
                    }
                } else if (type == LiveShowTopView.TYPE_TOP_CLICK.RANK) {
                    ActivityNavigator.openRanking(getString(R.string.rank_diamod_title), "4", mRoomId);
                } else if (type == LiveShowTopView.TYPE_TOP_CLICK.AUDIENCE) {
                    AnchorDetailEntity.WatchListBean watcher = (AnchorDetailEntity.WatchListBean) data;
                    showUserInfoDialog(watcher.getId(), false, mViewMode, watcher.getHeadPic());
                }
            }
        });
        // Screen-state callbacks arrive in onScreenOff and onUserPresent; onDestroy stops this
        // listener and removes the session listener added next.
        screenListener = new ScreenStateListener(this);
        screenListener.startListening(this);
        UserSession.getInstance().addListener(this);
        ltv_live_tab.setOnChatSendListener(this);
        ltv_live_tab.setOnChildViewClickListener(this);
        ltv_live_tab.initPublicChatFragment();
        ltv_live_tab.updateRoomId(mRoomId);
        liveChatControl.initListener();


        ltv_notice.setOnChildViewClickListener(this);

        mTopView.setOnChildViewClickListener(this);
        if (mViewMode != RoomRoles.Role.HOST) {
            pl_live_video.setOnErrorListener(this);
            pl_live_video.setOnPlayerListener(this);
        }

        setListenerToRootView();

        // Only a host reacts to flings. A swipe of more than 100 px left opens tab 0 unless
        // private chat is open, and a swipe right opens tab 2 when private chat is open or tab 1
        // otherwise. Every fling is reported as consumed.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mViewMode == RoomRoles.Role.HOST) {
                    float x = e2.getX() - e1.getX();
                    if (x < -100) {
                        if (!isShowPrivateChat) {
                            ltv_live_tab.switchFragment(0);
                        }
                    } else if (x > 100) {
                        ltv_live_tab.switchFragment(isShowPrivateChat ? 2 : 1);
                    }
                }
                return true;
            }
        });

    }

    /**
     * Action 0 hides the overlay for a clean view, action 1 shows it again, and any other value is
     * ignored.
     */
    public void doResult(int action) {
        switch (action) {
            case 0:
                hideAll();
                break;
            case 1:
                showAll();
                break;
            default:
                break;
        }
    }

    /**
     * Passed to the tab view with each chat message; it is false while the overlay is hidden.
     */
    boolean chatInfoRefreash = true;

    /**
     * Hides every overlay panel and shows only the standalone close button, so the viewer can
     * still leave.
     */
    private void hideAll() {
        chatInfoRefreash = false;
        btn_close.setVisibility(View.VISIBLE);
        ViewTransitionUtils.hideView(this, mTopView, View.INVISIBLE);
        ViewTransitionUtils.hideView(this, ltv_live_tab, View.INVISIBLE);
        ViewTransitionUtils.hideView(this, lfv_gift_effect, View.INVISIBLE);
        ViewTransitionUtils.hideView(this, ltv_gift_mermaid, View.INVISIBLE);
        ViewTransitionUtils.hideView(this, ltv_notice, View.INVISIBLE);
        ViewTransitionUtils.hideView(this, live_loud_layout, View.INVISIBLE);
        heart_layout.setVisibility(View.GONE);
    }

    private void showAll() {
        // chatInfoRefreash turns back on 500 ms later, after the panels have started to return.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatInfoRefreash = true;
            }
        }, 500);

        ViewTransitionUtils.showView(this, mTopView, View.GONE);
        ViewTransitionUtils.showView(this, ltv_live_tab, View.GONE);
        ViewTransitionUtils.showView(this, lfv_gift_effect, View.GONE);
        ViewTransitionUtils.showView(this, ltv_gift_mermaid, View.GONE);
        ViewTransitionUtils.showView(this, ltv_notice, View.GONE);
        ViewTransitionUtils.showView(this, live_loud_layout, View.GONE);
        heart_layout.setVisibility(View.VISIBLE);
        btn_close.setVisibility(View.GONE);
    }

    /**
     * Tracks whether the soft keyboard is open in isShowSoftInput on every layout, and also sets
     * dm, which isKeyboardShown needs.
     */
    private void setListenerToRootView() {
        dm = rootView.getResources().getDisplayMetrics();
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                isShowSoftInput = isKeyboardShown(rootView);
            }
        });
    }

    private final int softKeyboardHeight = 100;

    /**
     * The keyboard counts as shown when the visible frame ends more than 100 dp above the view's
     * bottom. For example, at density 3 the threshold is 300 px, so an 800 px keyboard gives a
     * heightDiff of 800 and returns true. The result is written into the shared windowRect and
     * heightDiff fields.
     */
    final boolean isKeyboardShown(View rootView) {
        rootView.getWindowVisibleDisplayFrame(windowRect);
        heightDiff = rootView.getBottom() - windowRect.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    private Rect windowRect = new Rect();

    boolean inputFlag = false;


    private int heightDiff;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ltv_live_tab.getCurrentFragmentIndex() != 2) {
                if (ScreenUtils.isTouchInsideView(ltv_live_tab.getInputBar(), ev)) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        LoginDialog.create(this);
                        return false;
                    }
                }else{
                    if(isShowSoftInput) {
                        inputFlag = false;
                        ltv_live_tab.getInputBar().closeInput();
                        return false;
                    }
                }
                if (ltv_live_tab.getGiftViewVisibility() && !ScreenUtils.isTouchInsideView(ltv_live_tab.getGiftView(), ev)) {
                    ltv_live_tab.hideGift();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    boolean mAllowShowDialog = true;

    /**
     * Loads the user's info and opens the info dialog. mAllowShowDialog blocks a second request
     * until the first one answers, and both callbacks reset it. The dialog is skipped while the
     * activity is stopped, because fragment transactions after the state is saved throw
     * IllegalStateException. An empty user or room id only shows a toast.
     */
    final void showUserInfoDialog(final String userId, final boolean isSelf, final RoomRoles.Role userType, String userIcon) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mRoomId)) {
            /* 多次弹出的处理 */
            if (mAllowShowDialog) {
                mAllowShowDialog = false;
                LiveRoomApi.getAnchorInfo(userId, mRoomId, new ResultCallback<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity data, int code) {
                        mAllowShowDialog = true;
                        if (!isPause) {
                            UserInfoDialogFragment dialog = new UserInfoDialogFragment();
                            dialog.setViewMode(userType);
                            dialog.setRoomId(mRoomId);
                            dialog.setUserIdInt(ChatUtils.parseIntOrDefault(data.getUserIdint()));
                            dialog.setUserId(userId);
                            dialog.setIsLiveShow(isSelf);
                            dialog.setUserInfo(data);
                            dialog.setOnRelationStateChangeListener(new UserInfoDialogFragment.OnRelationStateChangeListener() {
                                @Override
                                public void onRelation(boolean isRelation, String relationUserId) {
                                    // Only a relation change for this room's anchor updates the
                                    // top bar's follow button.
                                    if (mUserId.equals(relationUserId)) {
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
                    }

                    @Override
                    public void onFail(RequestError e, int code) {
                        mAllowShowDialog = true;
                        showToast(e.getMessage());
                    }
                });
            }
        } else {
            ToastUtils.showLong("用户信息为空");
        }
    }

    private void viewDestory() {
        if (mTopView != null) {
            mTopView.destory();
        }
        if (lfv_gift_effect != null) {
            lfv_gift_effect.destory();
        }
    }

    @Override
    protected void onDestroy() {
        viewDestory();

        giftListUtil.destory();

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (mIsUserPushing) {
            SPManager.stopPushStream();
            mIsUserPushing = false;
        }
        if (liveDialogControl != null) {
            liveDialogControl.dissmiss();
        }
        liveChatControl.disconnect();
        if (mViewMode != RoomRoles.Role.HOST) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    pl_live_video.stopPlayBack();
                }
            })).start();
        }
        // 停止监听器
        screenListener.stopListening();
        UserSession.getInstance().removeListener(this);
        LiveToast.cancel();
        if (timer != null) {
            timer.cancel();
        }
        unregisterBroadcaseReceiver();

        System.gc();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ltv_live_tab.getCurrentFragmentIndex() == 2) {
                if (event.getRepeatCount() == 0) {
                    ltv_live_tab.onBackPressed();
                    ltv_live_tab.switchFragment(1);
                }
                return true;
            } else if (ltv_live_tab.getCurrentFragmentIndex() == 1) {
                if (event.getRepeatCount() == 0) {
                    ltv_live_tab.switchFragment(0);
                }
                return true;
            } else if (ltv_live_tab.getGiftViewVisibility()) {
                ltv_live_tab.hideGift();
                return true;
            } else if (event.getRepeatCount() == 0) {
                if (mViewMode == RoomRoles.Role.HOST) {
                    stopLiveShow();
                    return true;
                } else {
                    if (System.currentTimeMillis() - exitNow > 2000) {
                        ToastUtils.showLongText(getString(R.string.confirm_exit_live));
                        exitNow = System.currentTimeMillis();
                        return true;
                    } else {
                        finishActivity();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitNow = 0;

    /**
     * Reports the exit to the server when room info is known and clears every TimerManager
     * countdown. Then it closes, either back to the main screen when VIDEO_CMD was 1 or with the
     * slide-out animation.
     */
    final void finishActivity() {
        if (mRoomInfoEntity != null) {
            LiveRoomApi.exitLive(mRoomInfoEntity.getLiveUserId(), null);
        }
        TimerManager.getInstance().removeAllTimers();
        if (cmd == 1) {
            nextMain();
        } else {
            finish();
            this.overridePendingTransition(R.anim.move_in_left, R.anim.move_out_left);
        }
    }

    /**
     * Closes this screen and opens the main one with an empty url, used by the VIDEO_CMD path and
     * the pay dialog's confirm.
     */
    private void nextMain() {
        finish();
        ActivityNavigator.openMainWithUrl("");
        this.overridePendingTransition(R.anim.move_in_left, R.anim.move_out_left);
    }

    private SimpleDialogFragment mSimpleDialog;
    /**
     * Room id used for server calls and for checks against incoming chat messages;
     * updateLiveRoomInfo replaces it with the id from each reply.
     */
    String mRoomId = "";
    private int mRoomIdInt = -1;
    private String mLiveId = "";
    boolean thisIsIm = false;
    private boolean thatIsIm = false;
    String mUserId = "";
    private int mUserIdInt = -1;

    /**
     * 停止直播
     */
    final void stopLiveShow() {
        stopLiveShow(true);
    }

    /**
     * With hasDialog true, the call toggles a confirm dialog: it shows the dialog if hidden and
     * dismisses it if already added, and OK calls back here with false. With false, it ends the
     * show at once: it marks isFinishByHost, stops the push, clears countdowns and asks the server
     * to end the live, and the activity then closes either way.
     */
    final void stopLiveShow(boolean hasDialog) {
        if (hasDialog) {
            if (!mSimpleDialog.isAdded()) {
                mSimpleDialog.setMessage("");
                mSimpleDialog.setButton(getString(R.string.ok), getString(R.string.cancel), new SimpleDialogFragment.OnDialogClickListener() {

                    @Override
                    public void onNegtiveClick() {
                        mSimpleDialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        stopLiveShow(false);
                    }
                });
                mSimpleDialog.show(getSupportFragmentManager(), "End Live Dialog");
            } else {
                mSimpleDialog.dismiss();
            }
        } else {
            isFinishByHost = true;
            if (mIsUserPushing) {
                SPManager.stopPushStream();
                mIsUserPushing = false;
            }
            TimerManager.getInstance().removeAllTimers();
            requestStopLiveShowAPI();

        }
    }

    /**
     * The activity finishes whether or not the end-live request succeeds.
     */
    final void requestStopLiveShowAPI() {

        LiveRoomApi.endLive(mLiveId, new ResultCallback<LiveShowFinishedEntity>() {
            @Override
            public void onSuccess(LiveShowFinishedEntity data, int code) {
                finish();
            }

            @Override
            public void onFail(RequestError e, int code) {
                finish();
            }
        });
    }

    /**
     * Writes the push stats overlay; the bitrate is divided by 1024, so 2048000 shows as 2000k.
     */
    final void showPushInfo() {
        int speed = mPushSpeed;
        int bitSpeed = mVideoBitrate / 1024;
        int de = mFrameEncodeRate;
        int ghe = mFrameRate;
        tv_info.setText("speed: " + speed + "KB/S\nbitrate :" + bitSpeed + "k\nencode fps:" + de + "\npush fps:" + ghe);
    }

    public void showToast(@NonNull CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserUpdate(boolean state) {
        if (state) {
            isUserUpdate = true;
            liveNetControl.getLiveRoomInfo(mRoomId);
            liveNetControl.getAnchorInfo(mRoomId);
        } else {
            if (mRoomInfoEntity != null) {
                ltv_live_tab.updateFlowers(0, mRoomInfoEntity.getOnline());
            }
            TimerManager.getInstance().removeAllTimers();
        }
    }

    @Override
    public void onSend(String chatInfo) {
        if (isGag) {
            LiveToast.show(R.string.live_muzzled);
        } else {
            if (mRoomInfoEntity != null && !isSendChat && "0".equals(mRoomInfoEntity.getIsChat())) {
                isSendChat = true;
                LiveRoomApi.getLiveChat(mRoomId, null);
            }

            if (curXydOpen && curLightTime > 0) {
                ApiFactory.getInstance().getLiveApi().sendLightChat(mRoomId);
            }
            liveChatControl.sendMessage(chatInfo);
        }
    }

    @Override
    public void onSendLoud(String message) {
        if (isGag) {
            LiveToast.show(R.string.live_muzzled);
        } else {
            if (curXydOpen && curLightTime > 0) {
                ApiFactory.getInstance().getLiveApi().sendLightChat(mRoomId);
            }
            if (mRoomInfoEntity != null && !isSendChat && "0".equals(mRoomInfoEntity.getIsChat())) {
                isSendChat = true;
                LiveRoomApi.getLiveChat(mRoomId, null);
            }
            LiveRoomApi.sendHorn(message, mRoomId, new ResultCallback<LoudEntity>() {
                @Override
                public void onSuccess(LoudEntity data, int code) {
                    closeLoader();
                    if (data != null && !TextUtils.isEmpty(data.getBalance())) {
                        updateBalance(data.getBalance(), "");
                    }
                }

                @Override
                public void onFail(RequestError e, int code) {
                    closeLoader();
                    LiveToast.show(e.getMessage());
                }
            });
        }
    }

    private String giftId;

    /**
     * Sending giftIds[2] while MainFragmentActivity.isNoTicket is false first goes through
     * checkAuth with type 21. The id is kept in giftId, so the gift sent after auth is whatever
     * giftId holds when that callback runs.
     */
    @Override
    public void onSendGift(String giftId) {
        this.giftId = giftId;
        if (giftId.equals(ChatRoomClientImpl.giftIds[2]) && !MainFragmentActivity.isNoTicket) {
            checkAuth(21, "daily.ticket");
        } else {
            liveNetControl.sendGift(mRoomInfoEntity.getId(), giftId, 0);
        }
    }

    @Override
    public void onSendGift(String giftId, int number) {
        Logger.logError("giftId = " + giftId + ", giveNum = " + number);
        this.giftId = giftId;
        liveNetControl.sendGift(mRoomInfoEntity.getId(), giftId, number);
    }

    @Override
    public void onGetFlower() {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(this);
        } else {
            liveNetControl.getBi(mRoomInfoEntity.getId(), ChatRoomClientImpl.giftIds[1]);
        }
    }

    @Override
    public void onChildViewClick(View view, int viewType, Object obj) {
        switch (viewType) {
            case 1:
                Logger.logError("ACTIVITY_FINISH");
                if (mViewMode == RoomRoles.Role.HOST) {
                    //主播端
                    stopLiveShow(false);
                } else {
                    finishActivity();
                }
                break;
            case 5://切换清晰度
                if (mViewMode == RoomRoles.Role.HOST) {
                    // For a host the SDK config is set again with the same push address.
                    SPConfig config = SPManager.getConfig();
                    config.setRtmpUrl(rtmpStr);
                    SPManager.setConfig(config);
                } else {
                    pl_live_video.refresh(mPlayRoomEntity.getRtmp());
                }
                break;
            case 8:
                Logger.logError("into");
                doSend((String) obj);
                break;
            case 16://改变分辨率
                if (obj != null) {
                    RouteDefinitionEntity entity = (RouteDefinitionEntity) obj;
                    changeDef = entity.getChangeDef();
                    // playDefVideo's result becomes the room entity's address, so a later action 5
                    // reloads the chosen definition.
                    mPlayRoomEntity.setRtmp(pl_live_video.playDefVideo(entity.getName()));
                }
                break;
            case 17:
            case 20:
                /* 加关注 */
                liveNetControl.doAttention(mRoomInfoEntity);
                break;
            case 21:
                if (mRoomInfoEntity != null) {
                    liveNetControl.sendGift(mRoomInfoEntity.getId(), obj.toString(), 0);
                }
                break;
            case 22:
                checkAuth(22, "baoxiang");
                break;
            case 42:
                if (pl_live_video != null) {
                    pl_live_video.playDecode();
                }
                break;
            case 43://隐藏礼物栏
                ltv_live_tab.hideGift();
                break;
            case 44:
                if (System.currentTimeMillis() - mClickInterval > 2000) {
                    mClickInterval = System.currentTimeMillis();
                    SPManager.switchCamera();
                } else {
                    showToast("操作太快, 请稍后再试");
                }
                break;
            case 45:
                if (mVideoFilter == SPManager.FilterType.BEAUTY) {
                    SPManager.switchFilter(SPManager.FilterType.NONE);
                    mVideoFilter = SPManager.FilterType.NONE;
                    ltv_live_tab.setBeautyOn(false);
                } else {
                    SPManager.switchFilter(SPManager.FilterType.BEAUTY);
                    mVideoFilter = SPManager.FilterType.BEAUTY;
                    ltv_live_tab.setBeautyOn(true);

                }

                break;
            case 46:
                ltv_live_tab.switchFragment(1);
                isShowPrivateChat = true;
                break;
            case 49:
                if (!isSendHeart) {
                    isSendHeart = true;
                    LiveRoomApi.lightenRoom(mRoomId);
                }
                heart_layout.addFavor();
                break;
            default:
                break;
        }

    }

    /**
     * Same mute, first-chat and light rules as onSend, but the message goes out 300 ms later
     * through a Handler bound to the calling thread's looper.
     */
    private void doSend(String chatInfo) {
        if (isGag) {
            LiveToast.show(R.string.live_muzzled);
        } else {
            if (mRoomInfoEntity != null && !isSendChat && "0".equals(mRoomInfoEntity.getIsChat())) {
                isSendChat = true;
                LiveRoomApi.getLiveChat(mRoomId, null);
            }
            Logger.logError("curXydOpen = " + curXydOpen + ", curLightTime = " + curLightTime);
            if (curXydOpen && curLightTime > 0) {
                ApiFactory.getInstance().getLiveApi().sendLightChat(mRoomId);
            }
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveChatControl.sendMessage(chatInfo);
                }
            }, 300);
        }
    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onChatMessage(ChatMsg chat) {
        if (TextUtils.isEmpty(chat.getContent()) || chat.getContent().trim().length() == 0) {
            return;
        }
        updateTabMessage(chat);
    }

    /**
     * Makes the getLiveChat call in onSend, onSendLoud and doSend happen at most once per
     * activity.
     */
    private boolean isSendChat = false;

    @Override
    public void onGift(ChatGiftMsg chatGiftMsg) {
        if (!TextUtils.isEmpty(chatGiftMsg.getGiftId())) {
            updateTabMessage(chatGiftMsg);
            if (chatGiftMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_GIFT && (!chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[1]) &&
                    !chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[2]))) {
                //礼物属于当前房间时才显示礼物特效
                if (mRoomId != null && mRoomId.equals(chatGiftMsg.getRoomId())) {
                    lfv_gift_effect.showCombos(chatGiftMsg);
                    if (chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[5])) {
                        giftListUtil.addItem(1);
                        if (ltv_notice != null) {
                            ltv_notice.showFishNotice(chatGiftMsg, false);
                        }
                    } else if (chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[7])) {
                        giftListUtil.addItem(2);
                    }
                } else {
                    if (chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[5])) {
                        if (ltv_notice != null) {
                            ltv_notice.showFishNotice(chatGiftMsg, true);
                        }
                    }
                }
            }
            if (curXydOpen && !chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[1]) &&
                    !chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[2]) &&
                    !chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[0]) &&
                    !chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[3]) &&
                    (!chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[5]) ||
                            mRoomId.equals(chatGiftMsg.getRoomId()))) {
                mRoomInfoEntity.setContributionValue(chatGiftMsg.getContributionValue());
                updateLiveLight(mRoomInfoEntity);
            }
        }
    }

    @Override
    public void onMuzzled(ChatMuzzledMsg chatMuzzledMsg) {
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getUser().getUid().equals(chatMuzzledMsg.getuId())) {
                isGag = true;
            }
        }
        addTabMessage(chatMuzzledMsg);
    }

    @Override
    public void onUnMuzzled(ChatUnMuzzledMsg chatUnMuzzledMsg) {
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getUser().getUid().equals(chatUnMuzzledMsg.getuId())) {
                isGag = false;
            }
        }
        addTabMessage(chatUnMuzzledMsg);
    }

    @Override
    public void onLottery(ChatLotteryMsg chatLotteryMsg) {
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getUser().getUid().equals(chatLotteryMsg.getuId())) {
                if (!ChatRoomClientImpl.giftIds[0].equals(chatLotteryMsg.getGiftId())) {
                    if (ChatRoomClientImpl.giftIds[1].equals(chatLotteryMsg.getGiftId())) {
                        ltv_live_tab.updateFlowers(chatLotteryMsg.getuInventory(), mRoomInfoEntity.getOnline());
                    } else if (ChatRoomClientImpl.giftIds[2].equals(chatLotteryMsg.getGiftId())) {
                    }
                }
            }
        }
        updateTabMessage(chatLotteryMsg);
    }

    @Override
    public void onNotice(ChatNoticeMsg chatNoticeMsg) {
        if (chatNoticeMsg != null) {
            ltv_live_tab.onNoticeMessage(chatNoticeMsg);
        }
    }

    /**
     * A gift-type message is cast to ChatGiftMsg and hidden when its id is giftIds[1] or [2];
     * every other message goes to the tab.
     */
    private void updateTabMessage(ChatMsg chatMsg) {
        if (chatMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_GIFT) {
            ChatGiftMsg chatGiftMsg = (ChatGiftMsg) chatMsg;
            if (!chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[1]) &&
                    !chatGiftMsg.getGiftId().equals(ChatRoomClientImpl.giftIds[2])) {
                addTabMessage(chatMsg);
            }
        } else {
            addTabMessage(chatMsg);
        }
    }

    private void addTabMessage(ChatMsg chatMsg) {
        ltv_live_tab.onChatMessage(chatMsg, chatInfoRefreash, chatInfoRefreash);
    }

    /**
     * Local welcome line; updateLiveRoomInfo adds it once, guarded by isAddInitMsg.
     */
    private void addWelMessage() {
        ChatMsg welcome = new ChatMsg();
        welcome.setContent(getString(R.string.live_chat_in_msg));
        welcome.setSysType(ChatSysMsgType.SYSTEM_MESSAGE_WEL);
        addTabMessage((welcome));
    }

    /**
     * Replaces the message content with the formatted "entered" text for its sender name before
     * showing it.
     */
    final void addInMessage(ChatMsg chatMsg) {
        chatMsg.setContent(String.format(getResources().getString(R.string.live_chat_in), chatMsg.getFromName()));
        chatMsg.setSysType(ChatSysMsgType.SYSTEM_MESSAGE_IN);
        addTabMessage(chatMsg);
    }

    @Override
    public void left() {
        // The handler acts only on what 1 with an object, so this message changes nothing on
        // screen.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void joined(ChatMsg chatMsg) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = chatMsg;
        handler.sendMessage(message);
    }

    public void addMyMsg(ChatMsg sendMsg) {
        // Tags the user's own message with the identity from the loaded room info before showing
        // it.
        sendMsg.setUser_type("" + mRoomInfoEntity.getuIdentity());
        updateTabMessage(sendMsg);
    }

    @Override
    public void onFish(ChatFishMsg chatFishMsg) {
        if (chatFishMsg != null) {
            updateFishTime(chatFishMsg);
        }
    }

    @Override
    public void onLight(ChatLightMsg chatLightMsg) {
        if (chatLightMsg != null) {
            updateLightTime(chatLightMsg, true);
        }
    }

    @Override
    public void onWin(ChatWinMsg chatWinMsg) {
        if (chatWinMsg != null) {
            if (UserSession.getInstance().isLoggedIn()) {
                isGag = false;
            }

            if ("light".equals(chatWinMsg.getOpType())) {
                if (UserSession.getInstance().isLoggedIn()) {
                    if (UserSession.getInstance().getUser().getUid().equals(chatWinMsg.getUserId())) {
                        LiveToast.show("" + chatWinMsg.getUserName() + "" + chatWinMsg.getHongbao() + "");
                    }
                }
            }
            addTabMessage(chatWinMsg);
        }
    }

    @Override
    public void onRoomNotice(ChatRoomNoticeMsg chatRoomNoticeMsg) {
        if (chatRoomNoticeMsg != null) {
            if (chatRoomNoticeMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_FLOWER) {
                heart_layout.addFavor();
            }
            switch (chatRoomNoticeMsg.getSysType()) {
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_FLOWER:
                    chatRoomNoticeMsg.setMsgContent(chatRoomNoticeMsg.getNickname() + "");
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_RELATION:
                    chatRoomNoticeMsg.setMsgContent(chatRoomNoticeMsg.getNickname() + "  关注了直播间");
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_SHOW:
                    chatRoomNoticeMsg.setMsgContent(chatRoomNoticeMsg.getNickname() + "  分享了直播间");
                    break;
                default:
                    break;
            }
            if (chatRoomNoticeMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_HORN_SEND) {
                live_loud_layout.showLoudView(chatRoomNoticeMsg);
                ChatMsg chatMsg = new ChatMsg();
                chatMsg.setSysType(0);
                chatMsg.setLevel(chatRoomNoticeMsg.getLevel());
                chatMsg.setUser_type(chatRoomNoticeMsg.getRole());
                chatMsg.setIsVip(chatRoomNoticeMsg.getIsVip());
                chatMsg.setFromName(chatRoomNoticeMsg.getSendName());
                chatMsg.setFromId(chatRoomNoticeMsg.getSendUid());
                chatMsg.setContent(chatRoomNoticeMsg.getMsgContent());
                List<MedalEntity> medalList = chatRoomNoticeMsg.getMedals();
                if (medalList != null) {
                    if (medalList.size() >= 1) {
                        chatMsg.setMedalPic1(medalList.get(0).getMedalPic2());
                    }
                    if (medalList.size() >= 2) {
                        chatMsg.setMedalPic2(medalList.get(1).getMedalPic2());
                    }
                }
                addTabMessage(chatMsg);
            } else {
                addTabMessage(chatRoomNoticeMsg);
            }
        }
    }

    @Override
    public void errorFinish(int errorCode) {
        TimerManager.getInstance().removeAllTimers();
        if (mViewMode == RoomRoles.Role.HOST) {
            if (!isFinishByHost) {
                if (errorCode == 3) {
                    ToastUtils.showLongText("你已被禁止开播”");
                } else {
                    ToastUtils.showLongText("");
                }
                stopLiveShow(false);
            }
        } else {
            if (mRoomInfoEntity != null) {
                LiveRoomApi.exitLive(mRoomInfoEntity.getLiveUserId(), null);
            }
            if (!isPause) {
                String path = saveBitmap(pl_live_video.getBlurImg());
                ActivityNavigator.openLiveEnded(String.valueOf(mUserIdInt), path, isPause);
            }
            finish();
        }
    }


    /**
     * Writes the bitmap to "tmp.jpg" in external storage, replacing any earlier file, and returns
     * its path. It returns null when the bitmap is null or writing fails. The data is PNG, for
     * which the quality value 90 is ignored.
     */
    public String saveBitmap(Bitmap bitmap) {
        String finalPath = null;

        if (bitmap != null) {
            File file = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
                finalPath = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return finalPath;
    }

    /**
     * Both flags are set from the room info's "1"/"0" strings on every reply and gate the fish and
     * light countdowns.
     */
    private boolean curMryOpen = false, curXydOpen = false;

    private PowerManager.WakeLock wakeLock = null;
    private boolean isSendHeart = false;

    @Override
    public void updateLiveRoomInfo(LiveRoomInfoEntity liveRoomInfoEntity) {

        if (ltv_live_tab == null) return;

        if (liveRoomInfoEntity != null) {
            updateGiftCount(liveRoomInfoEntity);
            uIdentity = liveRoomInfoEntity.getuIdentity();
            /*判断当前用户是否被禁言*/
            if ("1".equals(liveRoomInfoEntity.getIsGag())) {
                isGag = true;
            }
            mRoomInfoEntity = liveRoomInfoEntity;
            switch (liveRoomInfoEntity.getuIdentity()) {
                case UserIdentity.USER_NORMAL:
                    // 观众
                    mViewMode = RoomRoles.Role.AUDIENCE;
                    break;
                case UserIdentity.USER_ANCHOR:
                    // 主播
                    mViewMode = RoomRoles.Role.HOST;
                    break;
                case UserIdentity.USER_FG:
                    // 管理员
                    mViewMode = RoomRoles.Role.ADMINISTRATOR;
                    break;
                case UserIdentity.USER_CG:
                    // 超级管理员
                    mViewMode = RoomRoles.Role.SUPER_MANAGER;
                    break;
                case UserIdentity.USER_GF:
                    // 官方
                    mViewMode = RoomRoles.Role.OFFICIAL;
                    break;
                default:
                    break;
            }

            LiveModeController.getInstance().setMode(mViewMode);

            updateLiveNumber();
            // 判断是否显示花
            dealTime();
            // The first reply after onUserUpdate(true) refreshes only the views. Every other reply
            // also starts or stops a viewer's playback from the online flag, adds the welcome line
            // once, and sets up the chat connection again.
            if (isUserUpdate) {
                isUserUpdate = false;
            } else {
                if (mViewMode != RoomRoles.Role.HOST) {
                    if ("1".equals(liveRoomInfoEntity.getOnline())) {
                        pl_live_video.addProgressView();
                        pl_live_video.setOnP2p(liveRoomInfoEntity.getOnP2p());
                        // A viewer who arrived without a stream address starts playing with the HD
                        // address from the first online reply.
                        if (TextUtils.isEmpty(rtmpStr)) {
                            rtmpStr = liveRoomInfoEntity.getRtmpHd();
                            if (!TextUtils.isEmpty(rtmpStr)) {
                                pl_live_video.setVideoUrl(rtmpStr);
                                pl_live_video.play();
                            }
                        }
                    } else {
                        pl_live_video.stopPlayBack();
                    }
                }
                if (!isAddInitMsg) {
                    isAddInitMsg = true;
                    addWelMessage();
                }
                liveChatControl.initChatConnection(liveRoomInfoEntity);
            }
        } else {
            liveDialogControl.showDialog(LiveDialogControl.ERROR_INFO);
        }

        if (liveRoomInfoEntity != null) {
            ltv_live_tab.updateRoomInfo(liveRoomInfoEntity);
            ltv_live_tab.reInitView();

            mTopView.updateRoomInfo(liveRoomInfoEntity);
            // The ids, nickname and anchor values from the reply replace the ones taken from the
            // intent.
            mRoomId = liveRoomInfoEntity.getId();

            mRoomIdInt = ChatUtils.parseIntOrDefault(liveRoomInfoEntity.getRoomIdInt());

            mUserId = liveRoomInfoEntity.getAnchorId();
            mUserIdInt = ChatUtils.parseIntOrDefault(liveRoomInfoEntity.getAnchorIdInt());

            mNickName = liveRoomInfoEntity.getNickName();

            if (liveRoomInfoEntity.getuIdentity() == UserIdentity.USER_ANCHOR) {
                mTopView.setViewMode(RoomRoles.Role.HOST);
                ltv_live_tab.hideFlowerBtn();
            }

            curMryOpen = "1".equals(liveRoomInfoEntity.getMryOpen());
            curXydOpen = "1".equals(liveRoomInfoEntity.getXydOpen());

            // Fish and light countdowns start from room info only on the first reply; after that
            // they change only through onFish and onLight.
            if (!hasShowLight) {
                if (curMryOpen) {
                    updateFishTime(new ChatFishMsg(mRoomId, String.valueOf(liveRoomInfoEntity.getMrytimes()), String
                            .valueOf(liveRoomInfoEntity.getMrywaittimes()), liveRoomInfoEntity.getMryhongbao(),
                            String.valueOf(liveRoomInfoEntity.getMryleft()), liveRoomInfoEntity.getMryUserNickName()));
                }
                if (curXydOpen) {
                    updateLightTime(new ChatLightMsg(mRoomId, String.valueOf(liveRoomInfoEntity.getXydtimes()), String
                            .valueOf(liveRoomInfoEntity.getXydlevel())), false);
                    updateLiveLight(liveRoomInfoEntity);
                }
                hasShowLight = true;
            }
            // For example, number 120, multiple 3 and base 50 give 410. Unlike updateLiveNumber, a
            // multiple of 0 is kept here, so the same numbers with multiple 0 give 50.
            viewerNum = ChatUtils.parseIntOrDefault(liveRoomInfoEntity.getNumber()) * ChatUtils
                    .parseIntOrDefault(liveRoomInfoEntity.getMultipleNumber()) +
                    ChatUtils.parseIntOrDefault(liveRoomInfoEntity.getBaseNumber());

            // The reply carries the room's recent lines, so they are added only once.
            if (!isAddHistory) {
                isAddHistory = true;
                addChatHistory(liveRoomInfoEntity);
            }
            // When the room is offline, a non-host leaves for the ended screen with a blurred
            // snapshot; this also applies to the first reply.
            if (!"1".equals(liveRoomInfoEntity.getOnline()) && mViewMode != RoomRoles.Role.HOST) {
                String path = saveBitmap(pl_live_video.getBlurImg());
                ActivityNavigator.openLiveEnded(String.valueOf(liveRoomInfoEntity.getAnchorIdInt()), path, isPause);
                finish();
            }
        }
    }

    @Override
    public void updateAnchorInfo(AnchorInfoEntity anchorInfo) {
        ltv_live_tab.updateAnchorInfo(anchorInfo);
    }

    private boolean hasShowLight = false;

    public void downGiftImg(List<GiftEntity> list) {
        GiftImageCache.getInstance().preload(list);
    }

    public void cancelDownGiftImg() {
        GiftImageCache.getInstance().stop();
    }

    /**
     * Each history entry becomes a plain ChatMsg with type, name and content and then follows the
     * normal display filter. The chat list must not be null.
     */
    private void addChatHistory(LiveRoomInfoEntity liveRoomInfoEntity) {
        List<ChatHistoryMsgEntity> chatHistoryMsgEntityList = liveRoomInfoEntity.getChatList();
        for (int i = 0, s = chatHistoryMsgEntityList.size(); i < s; i++) {
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setUser_type(chatHistoryMsgEntityList.get(i).getUserType());
            chatMsg.setFromName(chatHistoryMsgEntityList.get(i).getUsername());
            chatMsg.setContent(chatHistoryMsgEntityList.get(i).getContent());
            updateTabMessage(chatMsg);
        }
    }

    @Override
    public void onGetRoomInfoError() {

    }

    /**
     * The flower timer starts only for a logged-in user whose room info has a flower time above 0.
     */
    private void dealTime() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (mRoomInfoEntity.getFlowerTime() > 0) {
                ltv_live_tab.startTime(mRoomInfoEntity);
            }
        }
    }

    private void updateGiftCount(LiveRoomInfoEntity liveRoomInfoEntity) {
        ltv_live_tab.updateFlowers(liveRoomInfoEntity.getFlowerStock(), liveRoomInfoEntity.getOnline());
    }

    /**
     * 更新在看人数
     */
    private void updateLiveNumber() {
        try {
            int currentNumber = ChatUtils.parseIntOrDefault(mRoomInfoEntity.getNumber());
            int baseNumber = ChatUtils.parseIntOrDefault(mRoomInfoEntity.getBaseNumber());
            int multipleNumber = ChatUtils.parseIntOrDefault(mRoomInfoEntity.getMultipleNumber());
            multipleNumber = multipleNumber == 0 ? 1 : multipleNumber;
            int liveNumber = currentNumber * multipleNumber + baseNumber;
            mTopView.setAudienceCount(String.valueOf(liveNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBi(LiveBiEntity liveBiEntity) {
        closeLoader();
        updateGiftCount(liveBiEntity.getGiftId(), liveBiEntity.getBiSum());

        if (ChatRoomClientImpl.giftIds[0].equals(liveBiEntity.getGiftId())) {
            if ("1".equals(liveBiEntity.getStatus())) {
                LiveToast.show(String.format(getResources().getString(R.string.live_getxiami), liveBiEntity.getBi()));
                int xmBalance = ChatUtils.parseIntOrDefault(mRoomInfoEntity.getXmBalance()) + ChatUtils.parseIntOrDefault(liveBiEntity.getBi());
                mRoomInfoEntity.setXmBalance(String.valueOf(xmBalance));
            } else {
                LiveToast.show(liveBiEntity.getMsg());
            }
        } else if (ChatRoomClientImpl.giftIds[1].equals(liveBiEntity.getGiftId())) {
            ltv_live_tab.startTime(mRoomInfoEntity);
        }
        // 刷新钱包总余额
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    private Timer timer;

    @Override
    public void onGetBiError(String giftId) {
        closeLoader();
        if (ChatRoomClientImpl.giftIds[1].equals(giftId)) {
            if (UserSession.getInstance().isLoggedIn()) {
                ltv_live_tab.startTime(mRoomInfoEntity);
            }
        } else if (ChatRoomClientImpl.giftIds[0].equals(giftId)) {
            LiveFloatingHorizontalView.canGetBi = true;
        }
    }

    @Override
    public void updateRelation(boolean state) {
        mTopView.updateRelationEnable(true);
        if (state) {
            mRoomInfoEntity.setIsRelation("1".equals(mRoomInfoEntity.getIsRelation()) ? "0" : "1");
            mTopView.hideBlueButton();
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View view = LayoutInflater.from(this).inflate(R.layout.view_focus_on, null);
            toast.setView(view);
            toast.show();
        }
        Intent intent = new Intent("ACTION_ATTENTION");
        intent.putExtra("LIVE_ID", mRoomInfoEntity.getId());
        intent.putExtra("ATTENTION_STATUS", mRoomInfoEntity.getIsRelation());
        sendBroadcast(intent);
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    @Override
    public void updateSendGift(LiveGiftEntity liveGiftEntity) {
        if ("1".equals(liveGiftEntity.getStatus())) {
            liveChatControl.checkLevel(liveGiftEntity.getLevel());
            if (!isShowSoftInput) {
                ltv_live_tab.showCombosSendViewOk();
            }
            if (!liveGiftEntity.getGiftId().equals(ChatRoomClientImpl.giftIds[1]) &&
                    !liveGiftEntity.getGiftId().equals(ChatRoomClientImpl.giftIds[2])) {
                updateBalance(liveGiftEntity.getBalance(), liveGiftEntity.getXmBalance());

            }

        } else if ("2".equals(liveGiftEntity.getStatus())) {
            if (payDialog == null) {
                payDialog = new PayDialog(this, new PayDialog.OnPayDialogListener() {
                    @Override
                    public void onConfirm() {
                        payDialog.dismiss();
                        nextMain();
                    }

                    @Override
                    public void onCancel() {
                        payDialog.dismiss();
                    }
                });
            }
            payDialog.show();
        } else if ("0".equals(liveGiftEntity.getStatus())) {
            LiveToast.show(liveGiftEntity.getMsg());
        }
        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    PayDialog payDialog;

    @Override
    public void onSendGiftError(String giftId) {
        if (ChatRoomClientImpl.giftIds[1].equals(giftId)) {
            PublicChatFragment.canSendFlower = true;
        } else if (ChatRoomClientImpl.giftIds[2].equals(giftId)) {
            PublicChatFragment.canSendTicket = true;
        }
    }

    /**
     * Stores the new count in the field that matches the gift id and redraws the flower count;
     * other ids change nothing but still redraw.
     */
    private void updateGiftCount(String giftId, String giftCount) {
        if (ChatRoomClientImpl.giftIds[0].equals(giftId)) {
            mRoomInfoEntity.setBi(giftCount);
        } else if (ChatRoomClientImpl.giftIds[1].equals(giftId)) {
            mRoomInfoEntity.setFlowerStock(giftCount);
        } else if (ChatRoomClientImpl.giftIds[2].equals(giftId)) {
            mRoomInfoEntity.setTicketNum(giftCount);
        }
        updateGiftCount(mRoomInfoEntity);
    }

    final void updateBalance(String balance, String xiami) {
        ltv_live_tab.updateBalance(balance, xiami);
    }

    @Override
    public void onMuzzled(String userTableId, String time) {
        liveNetControl.doMuzzled(mRoomId, userTableId, time);
    }

    @Override
    public void onReport(String userId, String content) {
        // Joins room, user and text with "@", so room "r1", user "u2" and "spam" give
        // "r1@u2@spam".
        String s = mRoomId + "@" + userId + "@" + content;
        liveNetControl.doReport(s);
    }

    @Override
    public void acFinish() {
        if (mViewMode == RoomRoles.Role.HOST) {
            //主播端
            stopLiveShow(false);
        }
    }

    @Override
    public void onScrollVisibility(int visibility) {
        if (Build.VERSION.SDK_INT > 15) {
            if (visibility == View.VISIBLE) {
                hideSystemUI();
            } else {
                showSystemUI();
            }
        }
    }

    @Override
    public void onChatMsgClick(ChatMsg msg) {
        // Counts as the user's own profile when the sender is this room's anchor.
        showUserInfoDialog(msg.getFromId(), mUserId.equals(msg.getFromId()), mViewMode, msg.getUserIcon());
    }

    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    private void showSystemUI() {
        // API 14 to 18 show the bars fully. Above 18 only the layout-fullscreen flag is kept, so
        // the content stays laid out under the status bar.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (android.os.Build.VERSION.SDK_INT >= 14 && android.os.Build.VERSION.SDK_INT <= 18) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                } else if (android.os.Build.VERSION.SDK_INT > 18) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }, 350);
    }

    @Override
    public void onUserPresent() {
        if (!isPause) {
            if (mViewMode == RoomRoles.Role.HOST) {
                SPManager.onResume();
            } else {
                pl_live_video.play();
            }
        }
    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onScreenOff() {
        if (mViewMode == RoomRoles.Role.HOST) {
            SPManager.onPause();
        } else {
            pl_live_video.pause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onGetTicketRankInfo(LiveTicketRankEntity liveTicketRankEntity) {
    }

    private void checkAuth(final int type, final String code) {
        // Asks the server to check auth for the given code. For type 21 success sends the pending
        // gift at once; other types open the auth dialog, closing one already shown first. The
        // loader closes when the request finishes.
        ApiClient.getInstance().requestAuth(code, new ApiCallback<Object>() {
            @Override
            public void onFinish() {
                closeLoader();
            }

            @Override
            public void onSucceed(Object content) {
                if (type == 21) {
                    liveNetControl.sendGift(mRoomInfoEntity.getId(), giftId, 0);
                } else {
                    if (authDialog == null) {
                        authDialog = new AuthDialog(LiveShowActivity.this, type, LiveShowActivity.this);
                    } else {
                        if (authDialog.isShowing()) {
                            authDialog.dismiss();
                        }
                    }
                    authDialog.show();
                    authDialog.setTitle(getResources().getString(R.string.to_change));
                }
            }
        });
    }

    @Override
    public void onConfirm(int type, String code, String et_auth_code) {
        doAuth(code, et_auth_code, type);
    }

    private void doAuth(String code, String et_auth_code, int type) {
        // An empty code only gives a toast. Otherwise the code is verified, the dialog closes, and
        // type 21 sends the pending giftId once room info is loaded.
        if (TextUtils.isEmpty(et_auth_code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            ApiClient.getInstance().verifyAuthCode(code, et_auth_code, new ApiCallback<String>() {
                @Override
                public void onFinish() {
                    closeLoader();
                }

                @Override
                public void onSucceed(String content) {
                    if (authDialog != null) {
                        authDialog.dismiss();
                    }
                    if (type == 21 && mRoomInfoEntity != null) {
                        liveNetControl.sendGift(mRoomInfoEntity.getId(), giftId, 0);
                    }
                }
            });
        }
    }


    /**
     * 播放出错时提示并停止播放
     */
    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int what) {
        String errorStr = "";
        switch (what) {
            case -875574520:
                errorStr = "";
                break;
            case -825242872:
                errorStr = "";
                break;
            case -541478725:
                errorStr = "";
                break;
            case -2002:
                errorStr = "";
                break;
            case -2001:
                errorStr = "";
                break;
            case -111:
                errorStr = "";
                break;
            case -110:
                errorStr = "";
                break;
            case -11:
                errorStr = "";
                break;
            case -5:
                errorStr = "";
                break;
            case -2:
                errorStr = "";
                break;
            case -1:
                errorStr = "";
                break;
            default:
                break;
        }
        ToastUtils.showLongText(errorStr);
        pl_live_video.stopPlayBack();
        return true;
    }

    @Override
    public void start() {
        if (changeDef > -1) {
            LiveToast.show(String.format(getResources().getString(R.string.live_def_change_over), LiveFloatingHorizontalView.defStrArr[changeDef]));
            changeDef = -1;
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Seconds of the fish opening wait, copied from the last message; the timer callback uses it
     * to split the remaining time.
     */
    int timeClick = 0;
    /**
     * Remaining light countdown, written on each tick; a value above 0 makes sends also call
     * sendLightChat.
     */
    int curLightTime = 0;

    /**
     * Starts a countdown that covers both the wait and the grab time, and only if the total is
     * above 0 and the message has a prize and a nickname. It runs only while curMryOpen is true.
     * With wait 10 and grab 30 the countdown is 40. A time of 35 shows wait 10 and grab 25, while
     * a time of 8 shows wait 8 and grab 0.
     */
    private void updateFishTime(ChatFishMsg msg) {
        if (curMryOpen) {
            chatFishMsg = msg;
            if (chatFishMsg.getMrywaittimes() + chatFishMsg.getMrytimes() > 0) {
                if (!TextUtils.isEmpty(chatFishMsg.getMryhongbao()) && !TextUtils.isEmpty(chatFishMsg
                        .getMryUserNickName())) {
                    Logger.logInfo("chatFishMsg.getMrywaittimes() = " + chatFishMsg.getMrywaittimes() +
                            ", chatFishMsg.getMrytimes() = " + chatFishMsg.getMrytimes());
                    timeClick = chatFishMsg.getMrywaittimes();
                    TimerManager.getInstance().setTimerCallback("TASK_MRY_TIME", new TimerManager.TimerCallback() {
                        @Override
                        public void onTimerBack(int time) {
                            // time counts down opening time plus grab time: first the opening
                            // countdown runs, then the grab window.
                            int rest = time - timeClick;
                            chatFishMsg.setMrywaittimes(String.valueOf(rest > 0 ? timeClick : time));
                            chatFishMsg.setMrytimes(String.valueOf(Math.max(rest, 0)));
                            if (mTopView != null) {
                                mTopView.updateFishTime(chatFishMsg);
                            }
                        }
                    });
                    TimerManager.getInstance().startCountdown("TASK_MRY_TIME", chatFishMsg.getMrywaittimes() + chatFishMsg.getMrytimes());
                }
            }
        }
    }

    /**
     * For this room it restarts the light countdown. showLightNotice is true only for the first
     * tick, and the notice view is updated only when the message came from chat. A message for
     * another room is shown once on the top bar, only when it came from chat and its level is not
     * 1.
     */
    private void updateLightTime(final ChatLightMsg msg, boolean thisIsIm) {
        if (!curXydOpen) return;
        if (msg.getRoomId().equals(mRoomId)) {
            this.thisIsIm = thisIsIm;
            chatLightMsg = msg;
            showLightNotice = true;
            curLightTime = chatLightMsg.getXydtimes();
            TimerManager.getInstance().setTimerCallback("TASK_XYD_TIME", new TimerManager.TimerCallback() {
                @Override
                public void onTimerBack(int time) {
                    curLightTime = time;
                    chatLightMsg.setXydtimes(String.valueOf(time));
                    // The field, not the shadowing parameter, is read so each tick uses the source
                    // of the latest message.
                    if (LiveShowActivity.this.thisIsIm && ltv_notice != null) {
                        ltv_notice.updateLightTime(chatLightMsg, showLightNotice, false, LiveShowActivity.this.thisIsIm);
                    }
                    ltv_live_tab.updateLightTime(chatLightMsg, showLightNotice, false, LiveShowActivity.this.thisIsIm);
                    showLightNotice = false;
                }
            });
            TimerManager.getInstance().startCountdown("TASK_XYD_TIME", chatLightMsg.getXydtimes());
        } else {
            thatIsIm = thisIsIm;
            if (thatIsIm) {
                if (msg.getXydlevel() != 1) {
                    showLightNotice = true;
                    if (mTopView != null) {
                        mTopView.updateLightTime(msg, showLightNotice, true, thisIsIm);
                    }
                    showLightNotice = false;
                }
            }
        }

    }

    /**
     * Passes the room info to the tab's light bar only while the light feature is on.
     */
    private void updateLiveLight(LiveRoomInfoEntity liveRoomInfoEntity) {
        if (curXydOpen && ltv_live_tab != null) {
            ltv_live_tab.updateLiveLight(liveRoomInfoEntity);
        }
    }

    /**
     * True only for the first update after a new light message, so the notice is shown once per
     * message.
     */
    boolean showLightNotice = true;

    private String rtmpStr;

    /**
     * Viewer start-up: it shows the progress view, applies the p2p option and plays rtmpStr.
     */
    public void playLive() {
        pl_live_video.addProgressView();
        pl_live_video.showProgressView();
        pl_live_video.setOnP2p(mPlayRoomEntity.getOnP2p());
        pl_live_video.setVideoUrl(rtmpStr);
        pl_live_video.play();
    }

    int viewerNum;

    /**
     * Registered once in onCreate; the null check stops a second registration.
     */
    private void registerBroadcastReceiver() {
        if (mPhoneStateReceiver == null) {
            mPhoneStateReceiver = new PhoneStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PHONE_STATE");
            intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
            registerReceiver(mPhoneStateReceiver, intentFilter);
        }
    }

    private void unregisterBroadcaseReceiver() {
        if (mPhoneStateReceiver != null) {
            unregisterReceiver(mPhoneStateReceiver);
        }
    }

    /**
     * Ends a host's show without a dialog on an outgoing call, or when the call state is 2;
     * viewers keep playing.
     */
    private class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) {
                //若是去电，关播
                if (mViewMode == RoomRoles.Role.HOST) {
                    stopLiveShow(false);
                }
            } else if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
                switch (PhoneUtils.getCallState(LiveShowActivity.this)) {
                    case 2:
                        //通话时
                        if (mViewMode == RoomRoles.Role.HOST) {
                            stopLiveShow(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
