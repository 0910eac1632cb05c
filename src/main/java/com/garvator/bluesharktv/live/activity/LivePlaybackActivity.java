/*
 * Plays back a recorded live session: it fetches the playback record named by the intent's
 * "playback_id", starts the video player and replays the archived chat and system messages through
 * ImMessagePlayer, following the video position. A Timer polls room statistics every 15 seconds
 * into the top view. Chat, gift, muzzle, notice and room-info events arrive through the listener
 * interfaces the activity implements and go to the tab view, the gift effects, the heart layout or
 * the loudspeaker layout. onResume and onStop pair the wake lock and the network receiver, onPause
 * and onResume pause and resume playback, and onDestroy tears down the player, timer, message
 * player and listeners.
 */
package com.garvator.bluesharktv.live.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlabex.media.widget.OEZPlayBackController;
import com.lanlabex.media.widget.OnPlayerListener;
import com.pili.pldroid.player.PLMediaPlayer;
import com.garvator.bluesharktv.AppNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.PayActivity;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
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
import com.garvator.bluesharktv.common.fragment.SimpleDialogFragment;
import com.garvator.bluesharktv.common.network.entity.AnchorDetailEntity;
import com.garvator.bluesharktv.common.network.entity.PlayBackEntity;
import com.garvator.bluesharktv.common.network.entity.UserInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.FlowerManager;
import com.garvator.bluesharktv.common.util.ImMessagePlayer;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.NetworkUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.controller.live.LiveChatControl;
import com.garvator.bluesharktv.controller.live.LiveDialogControl;
import com.garvator.bluesharktv.controller.live.LiveNetControl;
import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.ChatHistoryMsgEntity;
import com.garvator.bluesharktv.entity.LiveBiEntity;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.LiveTicketRankEntity;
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
import com.garvator.bluesharktv.live.view.LiveShowTopView;
import com.garvator.bluesharktv.live.view.PlayBackVideoView;
import com.garvator.bluesharktv.live.view.gifteffect.GiftListUtil;
import com.garvator.bluesharktv.live.view.heart_ani.HeartLayout;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.navigation.ScreenStateListener;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.socialize.ShareManager;
import com.garvator.bluesharktv.view.dialog.AuthDialog;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.dialog.PayDialog;
import com.garvator.bluesharktv.view.live.LiveFloatingHorizontalView;
import com.garvator.bluesharktv.view.live.LiveTabsView;
import com.garvator.bluesharktv.view.live.LiveToast;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播回放
 */
@TargetApi(Build.VERSION_CODES.M)
public class LivePlaybackActivity extends BaseFragmentActivity implements OnPlayerListener, PLMediaPlayer.OnErrorListener, UserUpdateListener, ScreenStateListener.ScreenStateCallback, OnChildViewClickListener, ChatInputListener, ChatMessageListener, LiveRoomListener, AuthDialog.OnAuthDialogClickListener {

    /**
     * Starts true so the first onResume registers the network receiver and resets user info, and
     * onStop sets it back. showUserInfoDialog also reads it to skip showing a dialog while the
     * screen is stopped.
     */
    boolean isPause = true;
    private boolean isUserUpdate = false;
    /**
     * Muzzle flag that blocks onSend and doSend. It is set by a muzzle message for the logged-in
     * user or by room info with isGag "1". It is cleared by an unmuzzle message for that user or
     * by any win message while logged in.
     */
    private boolean isGag = false;
    /**
     * Lets updateLiveRoomInfo add its welcome line at most once.
     */
    private boolean isAddInitMsg = false;
    /**
     * Set in onPause only when the video was playing, so onResume restarts only a video that the
     * pause itself stopped.
     */
    private boolean isAllowRsumePlay = false;



    @BindView(R.id.playback_video_view)
    PlayBackVideoView videoView;
    @BindView(R.id.view_top)   LiveShowTopView mTopView;      //头部信息

    private SimpleDialogFragment mSimpleDialog;
    PayDialog payDialog;
    LiveChatControl liveChatControl;
    LiveNetControl liveNetControl;
    LiveDialogControl liveDialogControl;
    PlayBackEntity mPlayBackEntity;
    ImMessagePlayer mIMUtil;

    @BindView(R.id.ltv_live_tab)  LiveTabsView ltv_live_tab;

    @BindView(R.id.live_loud_layout)       protected LiveLoudLayout live_loud_layout; //大喇叭消息

    @BindView(R.id.lfv_gift_effect)   protected LiveGiftEffect lfv_gift_effect;//礼物效果

    private GiftListUtil giftListUtil;

    private String giftId;

    @Deprecated
    RoomRoles.Role mViewMode = RoomRoles.Role.PLAYBACK;
    /**
     * The three ids stay empty until prepareVideoInfo succeeds; showUserInfoDialog refuses to open
     * while mRoomId is empty.
     */
    String mRoomId = "";
    String mUserId = "";
    String mUserIdInt="";
    @BindView(R.id.tv_info)
    protected TextView tv_info;

    @BindView(R.id.ltv_gift_mermaid)     protected LiveMermaidView ltv_gift_mermaid;  //放美人鱼和海盗的布局
    @BindView(R.id.heart_layout)
    protected HeartLayout heart_layout;
    /**
     * Shown audience count. updateLiveRoomInfo sets it as number × multiple + base, the handler
     * adds one per join and removes one per leave, and it is clamped at zero.
     */
    int viewerNum;

    /**
     * Static, so the last room identity written by updateLiveRoomInfo is visible outside this
     * instance.
     */
    public static int uIdentity;
    private ScreenStateListener screenListener;

    /**
     * -1 means no definition change is pending; start() shows the matching defStrArr entry for any
     * other value, then resets it to -1.
     */
    private int changeDef = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the playback id and sets the shared room mode before the base class's onCreate
        // runs.
        preInitData();
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible, alongside the wake lock taken in
        // initData.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_live_playback;
    }

    String mPlayBackId = "";

    protected void preInitData() {
        // This id is the key for getPlayBack, getLiveVideoInfo and the message player's live id.
        mPlayBackId = getIntent().getStringExtra("playback_id");
        LiveModeController.getInstance().setMode(mViewMode);
    }

    private PowerManager.WakeLock wakeLock = null;

    private Timer timer;
    @Override
    protected void initData() {
        super.initData();
        videoView.addLoadLayout();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Held while the screen is shown, along with FLAG_KEEP_SCREEN_ON: released in onStop and
        // taken again in onResume (not counted, so one release lets it go).
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getName());
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        // The first poll runs 1000 ms after scheduling and then every 15 × 1000 = 15000 ms on the
        // Timer's own thread; onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {


            @Override
            public void run() {
                // Each poll writes the diamond count, online count and VIP watcher list to the top
                // view; a failed poll leaves the view as it was.
                LiveRoomApi.getLiveVideoInfo(mPlayBackId, new ResultCallback<AnchorDetailEntity>() {
                    @Override
                    public void onSuccess(final AnchorDetailEntity data, int code) {
                        mTopView.setDiamondCount(data.getLanZuanNum());
                        mTopView.setAudienceCount(data.getOnLineNum());
                        final List<AnchorDetailEntity.WatchListBean> watchNum = data.getWatchList();
                        mTopView.setVipAudienceList(watchNum);
                    }

                    @Override
                    public void onFail(RequestError e, int code) {

                    }
                });
            }
        },1000,15*1000);

        // The same GiftListUtil instance is shared with the mermaid view, fed by onGift through
        // addItem and released in onDestroy.
        giftListUtil = new GiftListUtil();
        ltv_gift_mermaid.setGiftListUtil(giftListUtil);
        // 根据循环 定位 礼物 动画
        giftListUtil.showGiftWhile(new GiftListUtil.PlayBack() {

            @Override
            public void doShowNewMermaid() {
                // The gift loop's callbacks are posted with runOnUiThread so the view is touched
                // on the main thread; the null check skips the call when the view is not bound.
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
        // Taken again here because onStop released it; the lock is not reference counted, so
        // repeated acquires are harmless.
        wakeLock.acquire();
        // Each resume sets the top view back to playback mode, hides the follow button and shows
        // the media controls.
        mTopView.setViewMode(mViewMode);
        mTopView.hideBlueButton();
        videoView.showMediaControl();
        // Resumes only when onPause actually paused a playing video, then clears the flag so a
        // later resume does not restart a video the user paused.
        if(isAllowRsumePlay){
            videoView.play();
            isAllowRsumePlay=false;
        }

        // A pause and resume without a stop leaves isPause false, so the receiver is registered
        // once per stop–resume cycle and matches the unregister in onStop.
        if (isPause) {
            isPause = false;
            liveChatControl.resetUserInfo();
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the current position and hides the controller before pausing, so the view can
        // pick up from the same place.
        videoView.setCurrentPosition();
        videoView.hideController();
        if (videoView.getVideoView().isPlaying()) {
            videoView.pause();
            isAllowRsumePlay=true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver is kept, so that the next onResume can register it again.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        isPause = true;
        // Releases the non-counted wake lock in one call; onResume takes it again.
        wakeLock.release();
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog, chat and network controls are built before prepareVideoInfo starts its
        // request and before onResume calls liveChatControl.resetUserInfo.
        mSimpleDialog = new SimpleDialogFragment();
        liveDialogControl = new LiveDialogControl(this);
        liveChatControl = new LiveChatControl(this, this, liveDialogControl);
        liveNetControl = new LiveNetControl(this, this, liveDialogControl);
        ltv_live_tab.setViewMode(RoomRoles.Role.PLAYBACK);
        prepareVideoInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Top bar actions: CLOSE asks to confirm leaving, AVATAR opens the anchor's info, MANAGER
        // follows the room, RANK opens the diamond ranking with type "4" for this room, and
        // AUDIENCE opens a watcher's info.
        mTopView.setOnTopViewClickListener(new LiveShowTopView.OnTopViewClickListener() {
            @Override
            public void onClick(LiveShowTopView.TYPE_TOP_CLICK type_top_click, Object data) {
                if (type_top_click == LiveShowTopView.TYPE_TOP_CLICK.CLOSE) {
                    stopWatchVideo();
                } else if (type_top_click == LiveShowTopView.TYPE_TOP_CLICK.AVATAR) {
                    ChatUtils.parseIntOrDefault(mUserIdInt);
                    // Opens the anchor's dialog with isLiveShowing true.
                    showUserInfoDialog(mUserId, true, mViewMode, UserSession.getInstance().getUser().getIcon());
                } else if (type_top_click == LiveShowTopView.TYPE_TOP_CLICK.MANAGER) {
                    // Builds a minimal room entity carrying only relation "0" and the playback
                    // record's id for the follow request.
                    LiveRoomInfoEntity liveRoomInfoEntity = new LiveRoomInfoEntity();
                    liveRoomInfoEntity.setIsRelation("0");
                    liveRoomInfoEntity.setId(mPlayBackEntity.getId());
                    liveNetControl.doAttention(liveRoomInfoEntity);
                } else if (type_top_click == LiveShowTopView.TYPE_TOP_CLICK.RANK) {
                    AppNavigator.openRanking(getString(R.string.rank_diamod_title), "4", mRoomId);
                } else if (type_top_click == LiveShowTopView.TYPE_TOP_CLICK.AUDIENCE) {
                    // For AUDIENCE clicks, the top view passes the tapped watcher as data.
                    AnchorDetailEntity.WatchListBean watchListBean = (AnchorDetailEntity.WatchListBean) data;
                    showUserInfoDialog(watchListBean.getId(), false, mViewMode,watchListBean.getHeadPic());
                }
            }
        });
        videoView.setOnChildViewClickListener(this);

        // Both the screen listener and the user session listener are undone in onDestroy.
        screenListener = new ScreenStateListener(this);
        screenListener.setListener(this);
        UserSession.getInstance().addListener((UserUpdateListener) this);

        ltv_live_tab.setOnChatSendListener(this);
        ltv_live_tab.setOnChildViewClickListener(this);
        ltv_live_tab.initPublicChatFragment();
        ltv_live_tab.updateRoomId(mRoomId);

        liveChatControl.initListener();

    }

    private void prepareVideoInfo() {
        // On success this stores the anchor ids and room id, fills the top view, adds the welcome
        // line, starts the player with the tab's playback controller, wires the control callbacks
        // and builds the message player. A failed request leaves the screen without video or
        // replayed messages.
        LiveRoomApi.getPlayBack(mPlayBackId, new ResultCallback<PlayBackEntity>() {
            @Override
            public void onSuccess(PlayBackEntity data, int code) {
                mPlayBackEntity = data;
                mUserId = data.getUserId();
                mUserIdInt=data.getUserIdInt();
                mRoomId = data.getId();
                mTopView.setAvatar(mPlayBackEntity.getHeadImg());
                mTopView.setRoomName(mPlayBackEntity.getName());
                mTopView.setAudienceCount(String.valueOf(mPlayBackEntity.getWatchCount()));
                addWelMessage();
                // The player is driven by the tab's OEZPlayBackController, so the tab's controls
                // reach the callbacks set below.
                videoView.initPlayer(mPlayBackEntity.getVideoAddress(), ltv_live_tab.getOEZPlayBackController());
                ltv_live_tab.setOnControlListener(new OEZPlayBackController.OnControlClickListener() {
                    @Override
                    public void onStartTrackingTouch() {

                    }

                    @Override
                    public void onProgressChanged(int progress, boolean fromUser) {

                    }

                    // After a seek, the message player is moved to the new position and the chat
                    // list is cleared so lines from the old position do not stay mixed in.
                    @Override
                    public void onStopTrackingTouch() {
                        mIMUtil.seekTo(videoView.getVideoView().getCurrentPosition());
                        ltv_live_tab.clearListView();
                    }

                    @Override
                    public void onStart() {
                        // Starting hides the stop overlay and resyncs the replayed messages to the
                        // current position.
                        videoView.setStopVisible(false);
                        mIMUtil.seekTo(videoView.getVideoView().getCurrentPosition());
                    }

                    @Override
                    public void onPause() {
                        // Pausing shows the stop overlay, drops the message player's pending
                        // messages and empties the chat list; onStart then refills it from the
                        // position.
                        videoView.setStopVisible(true);
                        mIMUtil.clear();
                        ltv_live_tab.clearListView();
                    }
                });
                ltv_live_tab.startMediaPlayer();

                // The message player gets the session's start and end time text and this playback
                // id, and is tied to the video view before start2 starts it.
                mIMUtil = new ImMessagePlayer();
                mIMUtil.setStartTimeText(data.getStartTime());
                mIMUtil.setEndTimeText(data.getEndTime());
                mIMUtil.setLiveId(mPlayBackId);
                mIMUtil.setListener(new ImMessagePlayer.OnSendListener() {
                    @Override
                    public void onSend(final Object obj, final int type) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (videoView.getVideoView().isPlaying()) {
                                    if (type == 0) {
                                        addTabMessage((ChatMsg) obj);
                                    } else {
                                        dealSysMsg(obj, type);
                                    }
                                }
                            }
                        });
                    }
                });
                mIMUtil.setVideoView(videoView.getVideoView());
                mIMUtil.start2();
            }

            @Override
            public void onFail(RequestError e, int code) {

            }
        });
    }

    /**
     * Routes a replayed system message by type and casts it to the matching class, so each type
     * must arrive with that class. Both win types share onWin, both wish-lamp types share onLight,
     * and horn, flower, follow and share notices all go to onRoomNotice, which picks the text and
     * target by sysType. Unlisted types are dropped.
     */
    final void dealSysMsg(Object chat, int type) {
        switch (type) {
            case ChatSysMsgType.SYSTEM_MESSAGE_GIFT:
                onGift((ChatGiftMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_MUZZLED:
                onMuzzled((ChatMuzzledMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_UNMUZZLED:
                onUnMuzzled((ChatUnMuzzledMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_LOTTERY:
                onLottery((ChatLotteryMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_NOTICE:
                onNotice((ChatNoticeMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_MEI_REN_YU:
                onFish((ChatFishMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG:
                onLight((ChatLightMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_WIN_RESULT:
            case ChatSysMsgType.SYSTEM_MESSAGE_WIN_MRY_RESULT:
                onWin((ChatWinMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_HORN_SEND://大喇叭
                onRoomNotice((ChatRoomNoticeMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG2:
                onLight((ChatLightMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_FLOWER://点亮花朵系统消息
                onRoomNotice((ChatRoomNoticeMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_RELATION://关注直播间系统消息
                onRoomNotice((ChatRoomNoticeMsg) chat);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_SHOW://分享直播间系统消息
                onRoomNotice((ChatRoomNoticeMsg) chat);
                break;
            default:
                break;
        }
    }


    /**
     * Cleared while a user info request is running, so taps during that time are ignored.
     */
    boolean mAllowShowDialog = true;

    /**
     * 展示用户信息
     *
     * @param userId 　要展示的　用户id
     */
    final void showUserInfoDialog(String userId, boolean isLiveShowing, RoomRoles.Role modus, final String icon) {

        // Both the target user id and the room id are needed for the request, so an empty one of
        // either shows a toast and stops here.
        if (TextUtils.isEmpty(userId)||TextUtils.isEmpty(mRoomId)) {
            ToastUtils.showLong("用户信息为空");
            return;
        }

        // The flag is cleared before the request and set again 500 ms after the dialog is shown,
        // or right away on failure or when the screen has stopped meanwhile. Rapid taps therefore
        // open a single dialog.
        if (mAllowShowDialog) {
            mAllowShowDialog = false;
            LiveRoomApi.getAnchorInfo(userId, mRoomId, new ResultCallback<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity data, int code) {
                    // When the screen stopped before the reply arrived, no dialog is shown and the
                    // flag is reopened at once.
                    if (!isPause) {
                        UserInfoDialogFragment userInfoDialogFragment = new UserInfoDialogFragment();
                        userInfoDialogFragment.setViewMode(modus);
                        userInfoDialogFragment.setRoomId(mRoomId);
                        // The dialog gets the numeric user id parsed from the reply's text form.
                        userInfoDialogFragment.setUserIdInt(ChatUtils.parseIntOrDefault(data.getUserIdint()));
                        userInfoDialogFragment.setUserId(userId);
                        userInfoDialogFragment.setIsLiveShow(isLiveShowing);
                        userInfoDialogFragment.setUserInfo(data);
                        userInfoDialogFragment.setOnRelationStateChangeListener(new UserInfoDialogFragment.OnRelationStateChangeListener() {
                            // Only a change for the anchor (mUserId) updates the top bar:
                            // following hides the blue button and unfollowing shows it again.
                            @Override
                            public void onRelation(boolean isRelation, String userId) {
                                if (mUserId.equals(userId)) {
                                    if (isRelation) {
                                        mTopView.hideBlueButton();
                                    } else {
                                        mTopView.showBlueButton();
                                    }
                                }
                            }
                        });
                        userInfoDialogFragment.show(getSupportFragmentManager(), "InfoDialog");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAllowShowDialog = true;
                            }
                        }, 500);
                    } else {
                        mAllowShowDialog = true;
                    }
                }

                @Override
                public void onFail(RequestError e, int code) {
                    showToast(e.getMessage());
                    mAllowShowDialog = true;
                }
            });
        }
    }

    /**
     * Releases the top view and gift effect views; each is checked for null first.
     */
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
        // Teardown order: player, views, gift loop, wake lock (released and nulled), dialogs,
        // message player, poll timer, screen and session listeners, toast, and super.onDestroy
        // last.
        videoView.release();
        viewDestory();
        giftListUtil.destory();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (liveDialogControl != null) {
            liveDialogControl.dissmiss();
        }
        if (mIMUtil != null) {
            mIMUtil.stop();
        }
        if (timer != null) {
            timer.cancel();
        }
        screenListener.release();
        UserSession.getInstance().removeListener(this);
        LiveToast.cancel();
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The back key is always consumed here, so the default back handling does not run. Only the
     * first down event (repeat count 0) opens the exit confirmation, so holding the key does not
     * stack dialogs.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            stopWatchVideo();
        }
        return true;
    }

    /**
     * 停止观看
     */
    final void stopWatchVideo() {
        // The single mSimpleDialog is reused; confirming finishes the activity and cancelling
        // leaves playback as it is.
        mSimpleDialog.setMessage("确定退出观看？");
        mSimpleDialog.setButton(getString(R.string.ok), getString(R.string.cancel), new SimpleDialogFragment.OnDialogClickListener() {

            @Override
            public void onNegtiveClick() {
            }

            @Override
            public void onPositiveClick() {

                finish();

            }
        });
        mSimpleDialog.show(getSupportFragmentManager(), "End Live Dialog");
    }

    public void showToast(@NonNull CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserUpdate(boolean isLogin) {
        if (isLogin) {
            isUserUpdate = true;
            liveNetControl.getLiveRoomInfo(mRoomId);
            liveNetControl.getAnchorInfo(mRoomId);
        } else {
            ltv_live_tab.updateFlowers(0, "0");
            FlowerManager.getInstance().reset();
        }
    }

    @Override
    public boolean onError(PLMediaPlayer mp, int what) {
        String str = "";
        switch (what) {
            case -875574520:
                str = "播放资源不存在";
                break;
            case -825242872://未授权,播放一个禁播的流
                str = "未授权,播放一个禁播的流";
                break;
            case -541478725://空的播放列表
                str = "空的播放列表";
                break;
            case -2002://读取数据超时
                str = "读取数据超时";
                break;
            case -2001://播放器准备超时
                str = "播放器准备超时";
                break;
            case -111://服务器拒绝连接
                str = "服务器拒绝连接";
                break;
            case -110://连接超时
                str = "连接超时";
                break;
            case -11://与服务器连接断开
                str = "与服务器连接断开";
                break;
            case -5://网络异常
                str = "网络异常";
                break;
            case -2:
                str = "无效URL";
                break;
            case -1://未知错误
                str = "未知错误";
                break;
            default:
                break;
        }
        ToastUtils.showLongText(str);
        return true;
    }

    /**
     * 聊天框发送消息
     */
    @Override
    public void onSend(String msg) {
        // While muzzled, a send only shows the muzzled toast and nothing reaches the chat control.
        if (isGag) {
            LiveToast.show(R.string.live_muzzled);
        } else {
            liveChatControl.sendMessage(msg);
        }
    }

    /**
     * 聊天框点击大喇叭
     */
    @Override
    public void onSendLoud(String msg) {
    }

    /**
     * 聊天框点击送礼物
     */
    @Override
    public void onSendGift(String giftName) {
        // Only stores the gift name in the field; no request is made here.
        giftId = giftName;
    }

    /**
     * 聊天框点击送礼物
     */
    @Override
    public void onSendGift(final String giftId, int type) {

    }

    @Override
    public void onGetFlower() {
        // Opens the login dialog for guests; for logged-in users nothing happens.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(this);
        }
    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        // Action 1 only logs, 8 sends the text in obj through doSend, 43 closes the gift panel,
        // and other actions are ignored.
        switch (action) {
            case 1:
                Logger.logError("ACTIVITY_FINISH");
                break;
            case 8://发送消息
                Logger.logError("into");
                doSend((String) obj);
                break;
            case 43://关闭礼物面板
                ltv_live_tab.hideGift();
                break;
            default:
                break;
        }
    }

    /**
     * The muzzle check happens when the action arrives; the emoji parse and send run 300 ms later
     * on a handler.
     */
    private void doSend(final String et_com_input) {
        if (isGag) {
            LiveToast.show(R.string.live_muzzled);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String inputMsg = EmojiParser.getInstance(LivePlaybackActivity.this).parseEmoji(et_com_input);
                    liveChatControl.sendMessage(inputMsg);
                }
            }, 300);
        }
    }

    @Override
    public void onChatMessage(ChatMsg chat) {
        // Blank or whitespace-only chat is not shown.
        if (!TextUtils.isEmpty(chat.getContent()) && chat.getContent().trim().length() != 0)
            updateTabMessage(chat);
    }

    @Override
    public void onConnectionSuccess() {

    }

    /**
     * 送给主播礼物消息
     */
    @Override
    public void onGift(ChatGiftMsg chat) {
        // A gift message without a gift id is dropped completely, not even listed in chat.
        if (TextUtils.isEmpty(chat.getGiftId())) {
            return;
        }

        updateTabMessage(chat);
        // Effects play only for SYSTEM_MESSAGE_GIFT, only for gifts other than giftIds[1] and
        // giftIds[2], and only when the message's room equals mRoomId. Then giftIds[5] queues item
        // 1 and giftIds[7] queues item 2 in the gift loop, and every other gift only shows combos.
        if(chat.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_GIFT){
            String sysGiftId = chat.getGiftId();
            if(!sysGiftId.equals(ChatRoomClientImpl.giftIds[1]) && !sysGiftId.equals(ChatRoomClientImpl.giftIds[2])){
                if (mRoomId != null && mRoomId.equals(chat.getRoomId())) {
                    lfv_gift_effect.showCombos(chat);
                    if (chat.getGiftId().equals(ChatRoomClientImpl.giftIds[5])){
                        giftListUtil.addItem(1);
                    }else if (chat.getGiftId().equals(ChatRoomClientImpl.giftIds[7])){
                        giftListUtil.addItem(2);//礼物效果 添加进集合中
                    }
                }
            }
        }
    }

    /**
     * 禁言
     */
    @Override
    public void onMuzzled(ChatMuzzledMsg chat) {
        // 判断是否是自己
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUid().equals(chat.getuId())) {
            // Only a muzzle aimed at the logged-in user sets the flag; the message is listed
            // either way.
            isGag = true;
        }

        addTabMessage(chat);
    }

    /**
     * 取消禁言
     */
    @Override
    public void onUnMuzzled(ChatUnMuzzledMsg chat) {
        // Lifts the muzzle only when the message names the logged-in user; it is listed either
        // way.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUid().equals(chat.getuId())) {
            isGag = false;
        }
        addTabMessage(chat);
    }

    /**
     * 中奖广播
     */
    @Override
    public void onLottery(ChatLotteryMsg chat) {

        // 如果是鲜花
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUid().equals(chat.getuId())) {
            // For the logged-in user's own win, giftIds[1] updates the tab's flower count with the
            // reported inventory; giftIds[0] and giftIds[2] change nothing. The message is listed
            // in every case.
            String giftId = chat.getGiftId();
            if (!ChatRoomClientImpl.giftIds[0].equals(giftId)) {
                if (ChatRoomClientImpl.giftIds[1].equals(giftId)) {
                    ltv_live_tab.updateFlowers(chat.getuInventory(), "0");
                } else if (ChatRoomClientImpl.giftIds[2].equals(giftId)) {
                }
            }
        }

        updateTabMessage(chat);
    }


    /**
     * 房间通知消息
     */
    @Override
    public void onNotice(ChatNoticeMsg notice) {
        // A null notice is ignored; otherwise the tab shows it.
        if (notice != null)
            ltv_live_tab.onNoticeMessage(notice);
    }

    /**
     * A SYSTEM_MESSAGE_GIFT message must be a ChatGiftMsg. Gifts giftIds[1] and giftIds[2] are kept
     * out of the chat list; everything else is added.
     */
    private void updateTabMessage(ChatMsg chat) {
        if (chat.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_GIFT) {
            ChatGiftMsg gift = (ChatGiftMsg) chat;
            String sysGiftId = gift.getGiftId();
            if (!sysGiftId.equals(ChatRoomClientImpl.giftIds[1]) && !sysGiftId.equals(ChatRoomClientImpl.giftIds[2])) {
                addTabMessage(chat);
            }

        } else {
            addTabMessage(chat);
        }
    }

    final void addTabMessage(ChatMsg chat) {
        // The current orientation is read on each message and passed to the tab for both of its
        // flags.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        ltv_live_tab.onChatMessage(chat, isPortrait, isPortrait);
    }

    /**
     * 添加欢迎消息
     */
    final void addWelMessage() {
        // Uses the anchor nickname from mPlayBackEntity, so it needs prepareVideoInfo to have
        // succeeded first; both prepareVideoInfo and updateLiveRoomInfo call it.
        ChatMsg chat = new ChatMsg();
        String content = String.format(getResources().getString(R.string.live_chat_wel), mPlayBackEntity.getNickName());
        chat.setContent(content);
        // SYSTEM_MESSAGE_WEL marks the local welcome line; addInMessage uses SYSTEM_MESSAGE_IN
        // for join notices.
        chat.setSysType(ChatSysMsgType.SYSTEM_MESSAGE_WEL);
        addTabMessage(chat);
    }

    /**
     * 用户进入通知
     */
    final void addInMessage(ChatMsg inObj) {
        // Overwrites the content and type of the passed message itself instead of copying it.
        String content = String.format(getResources().getString(R.string.live_chat_in), inObj.getFromName());
        inObj.setContent(content);
        inObj.setSysType(ChatSysMsgType.SYSTEM_MESSAGE_IN);
        addTabMessage(inObj);
    }

    /**
     * Join and leave events arrive as messages: what > 0 is a join and anything else a leave. A
     * join counts only with a non-empty sender name, and a name of "-1" is counted without a join
     * line. Example: at 0, a leave gives -1, which is clamped back to 0. Exceptions are caught and
     * printed so one bad message does not stop later ones.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what > 0) {
                    ChatMsg userObj = (ChatMsg) msg.obj;
                    if (!TextUtils.isEmpty(userObj.getFromName())) {
                        viewerNum += 1;
                        if (!"-1".equals(userObj.getFromName())) {
                            addInMessage(userObj);
                        }
                    }
                } else {
                    viewerNum -= 1;
                }
                if (viewerNum < 0) {
                    viewerNum = 0;
                }
                mTopView.setAudienceCount(String.valueOf(viewerNum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void left() {
        // Leaves and joins are posted to the handler built with this activity, so the count and
        // view updates run on its thread.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void joined(ChatMsg userObj) {
        android.os.Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = userObj;
        handler.sendMessage(msg);
    }

    @Override
    public void errorFinish(int type) {
    }

    /**
     * 添加本地聊天消息
     */
    public void addMyMsg(ChatMsg msgObj) {
        updateTabMessage(msgObj);
    }

    @Override
    public void onFish(ChatFishMsg chat) {

    }

    @Override
    public void onLight(ChatLightMsg chat) {

        if (chat != null) {
            Logger.logInfo("into");
        }

    }

    @Override
    public void onWin(ChatWinMsg chat) {
        if (chat != null) {
            // 解除禁言
            if (UserSession.getInstance().isLoggedIn()) {
                isGag = false;
            }
            if ("light".equals(chat.getOpType())) {
                if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getUid().equals(chat.getUserId())) {

                    LiveToast.show("恭喜" + chat.getUserName() + "，获得" + chat.getHongbao() + "蓝鲨币");
                }
            }
            addTabMessage(chat);
        }
    }

    @Override
    public void onRoomNotice(ChatRoomNoticeMsg roomNoticeMsg) {
        if (roomNoticeMsg != null) {
            // Flower lighting also adds a heart animation before its text is set.
            if (roomNoticeMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_FLOWER) {
                heart_layout.addFavor();
            }
            switch (roomNoticeMsg.getSysType()) {
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_FLOWER:
                    //推送点亮花朵消息
                    roomNoticeMsg.setMsgContent(roomNoticeMsg.getNickname() + "  点亮了鲜花");
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_RELATION:
                    //推送关注直播间消息
                    roomNoticeMsg.setMsgContent(roomNoticeMsg.getNickname() + "  关注了直播间");
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_SHOW:
                    //推送分享直播间消息
                    roomNoticeMsg.setMsgContent(roomNoticeMsg.getNickname() + "  分享了直播间");
                    break;
                default:
                    break;
            }

            // Loudspeaker notices appear in the loud layout instead of the chat list.
            if (roomNoticeMsg.getSysType() == ChatSysMsgType.SYSTEM_MESSAGE_HORN_SEND) {
                live_loud_layout.showLoudView(roomNoticeMsg);
            } else {
                addTabMessage(roomNoticeMsg);
            }

        }
    }

    /**
     * A missing tab view stops everything. Room info with isGag "1" sets the muzzle flag, but no
     * value here clears it. The welcome line is added once unless this update followed a login.
     * Null data shows the ERROR_INFO dialog.
     */
    @Override
    public void updateLiveRoomInfo(LiveRoomInfoEntity data) {
        if(ltv_live_tab == null){
            return;
        }
        if (data != null) {
            uIdentity = data.getuIdentity();
            String isGag_ = data.getIsGag();
            if ("1".equals(isGag_)) {
                isGag = true;
            }

            if (isUserUpdate) {
                isUserUpdate = false;
            } else {
                if (!isAddInitMsg) {
                    isAddInitMsg = true;
                    addWelMessage();
                }
            }

        } else {
            liveDialogControl.showDialog(LiveDialogControl.ERROR_INFO);
        }

        if (data != null) {
            Logger.logError("into");
            ltv_live_tab.updateRoomInfo(data);
            // Example: number "10", multiple "3" and base "5" give 10 × 3 + 5 = 35 viewers; each
            // text is parsed with parseIntOrDefault.
            int firstNum = ChatUtils.parseIntOrDefault(data.getNumber());
            int multipleNum = ChatUtils.parseIntOrDefault(data.getMultipleNumber());
            int baseNum = ChatUtils.parseIntOrDefault(data.getBaseNumber());
            viewerNum = (firstNum * multipleNum) + baseNum;
            addChatHistory(data);

        }
    }

    @Override
    public void updateAnchorInfo(AnchorInfoEntity data) {
        ltv_live_tab.updateAnchorInfo(data);
    }

    /**
     * Each stored history line becomes a ChatMsg with only the user type, sender name and content
     * set, and goes through updateTabMessage like live chat.
     */
    private void addChatHistory(LiveRoomInfoEntity liveRoomInfo) {

        List<ChatHistoryMsgEntity> chatList = liveRoomInfo.getChatList();
        int chatSize = chatList.size();
        for (int i = 0; i < chatSize; i++) {
            ChatMsg chat = new ChatMsg();
            chat.setUser_type(chatList.get(i).getUserType());
            chat.setFromName(chatList.get(i).getUsername());
            chat.setContent(chatList.get(i).getContent());
            updateTabMessage(chat);
        }
    }

    @Override
    public void onGetRoomInfoError() {

    }

    @Override
    public void updateBi(LiveBiEntity data) {
    }

    @Override
    public void onGetBiError(String error) {

    }

    @Override
    public void updateRelation(boolean isRelation) {
        // Following hides the blue button and shows a centered toast with the view_focus_on
        // layout; an unfollow result changes nothing here.
        if (isRelation) {
            mTopView.hideBlueButton();
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(LayoutInflater.from(this).inflate(R.layout.view_focus_on, null));
            toast.show();
        }
    }

    @Override
    public void updateSendGift(LiveGiftEntity data) {
        // Status "1" is success, "2" opens the pay dialog, "3" shows a toast about too few xiami,
        // and "0" shows the server message and reopens ticket sending. The refresh broadcast goes
        // out for every status, including unknown ones.
        if ("1".equals(data.getStatus())) {
            updateGiftCount(data.getGiftId(), data.getBiSum());
            // The balance is refreshed for every successful gift except giftIds[1] and giftIds[2].
            if (!data.getGiftId().equals(ChatRoomClientImpl.giftIds[1]) && !data.getGiftId().equals(ChatRoomClientImpl.giftIds[2])) {
                updateBalance(data.getBalance(), data.getXmBalance());
            }
            if (ChatRoomClientImpl.giftIds[0].equals(data.getGiftId())) {
                LiveToast.show(String.format(getResources().getString(R.string.live_sendxiami_success), data.getBi()));
            } else if (ChatRoomClientImpl.giftIds[1].equals(data.getGiftId())) {
            } else if (ChatRoomClientImpl.giftIds[2].equals(data.getGiftId())) {
                MainFragmentActivity.isNoTicket = true;
                LiveToast.show(String.format(getResources().getString(R.string.live_sendticket_success), data.getBi()));
            }

        } else if ("2".equals(data.getStatus())) {
            //充值对话框
            if (payDialog == null) {
                payDialog = new PayDialog(this, new PayDialog.OnPayDialogListener() {
                    @Override
                    public void onConfirm() {
                        ActivityNavigator.startActivityClass(LivePlaybackActivity.this, PayActivity.class);
                        payDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        payDialog.dismiss();
                    }
                });
            }
            payDialog.show();
        } else if ("3".equals(data.getStatus())) {
            LiveToast.show("虾米数量不足，积极发弹幕、开宝箱可得虾米哦");
        } else if ("0".equals(data.getStatus())) {
            LiveToast.show(data.getMsg());
            PublicChatFragment.canSendTicket = true;
            MainFragmentActivity.isNoTicket = true;
            //处理礼物发送不出去
        }

        sendBroadcast(new Intent("FLAG_MY_REFRESH"));
    }

    //处理礼物发送不出去
    @Override
    public void onSendGiftError(String giftId) {
        // Reopens the static send flags for flowers (giftIds[1]) or tickets (giftIds[2]); other
        // gift ids are ignored.
        if (ChatRoomClientImpl.giftIds[1].equals(giftId)) {
            PublicChatFragment.canSendFlower = true;
        } else if (ChatRoomClientImpl.giftIds[2].equals(giftId)) {
            PublicChatFragment.canSendTicket = true;
        }
    }

    /**
     * 更新礼物数量
     */
    private void updateGiftCount(String giftId, String biSum) {
    }

    /**
     * 更新余额
     */
    private void updateBalance(String balance, String xiamibalance) {
        ltv_live_tab.updateBalance(balance, xiamibalance);
    }


    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity broadcasts are handled. Losing the network shows the ERROR_NET
            // dialog; a return of the network first dismisses the current dialog.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (!NetworkUtils.isNetworkAvailable(LivePlaybackActivity.this)) {
                    liveDialogControl.showDialog(LiveDialogControl.ERROR_NET);
                } else {
                    liveDialogControl.dissmiss();
                    // When the network returns on a non-WiFi connection, a warning dialog is
                    // shown; choosing to go back opens the exit confirmation, and continuing keeps
                    // watching.
                    if (!NetworkUtils.isWifi(LivePlaybackActivity.this)) {
                        liveDialogControl.showDialog("您正在使用4G/3G/2G网络,继续观看可能产生超额流量费", "返回", "继续观看", new LiveDialogControl.DialogCallBack() {
                            @Override
                            public void back(boolean isContinue) {
                                if (!isContinue) {
                                    stopWatchVideo();
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    @Override
    public void onMuzzled(String toUserId, String time) {
        // Forwards a muzzle request for this room to the network control.
        liveNetControl.doMuzzled(mRoomId, toUserId, time);
    }

    @Override
    public void onReport(String toUserId, String obj) {
        // Joins the fields with "@": room "r1", user "u2" and text "spam" give "r1@u2@spam".
        String info = mRoomId + "@" + toUserId + "@" + obj;
        liveNetControl.doReport(info);

    }

    @Override
    public void acFinish() {
    }

    /**
     * 显示隐藏系统状态栏回调
     *
     * @param visibility 0 为隐藏
     */
    @Override
    public void onScrollVisibility(int visibility) {
        // Works only on API level 16 and up; a visibility of 0 hides the system bars and any other
        // value shows them.
        if (Build.VERSION.SDK_INT > 15) {
            if (visibility == 0) {
                hideSystemUI();
            } else {
                showSystemUI();
            }
        }
    }

    @Override
    public void onChatMsgClick(ChatMsg chat) {

        showUserInfoDialog(chat.getFromId(), mUserId.equals(chat.getFromId()), mViewMode, chat.getUserIcon());
    }

    private void hideSystemUI() {
        // Immersive mode hides the status and navigation bars while laying out as if they were
        // absent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void showSystemUI() {
        // Brings the bars back after 350 ms. The layout flags stay set, so the content keeps its
        // fullscreen layout and does not shift when the bars appear.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }, 350);
    }

    @Override
    public void start() {
        // When a definition change is pending, the new definition's label is shown once playback
        // starts, then the pending value is cleared.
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

    @Override
    public void onUserPresent() {
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go to ShareManager first, then the default handling runs.
        ShareManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onGetTicketRankInfo(LiveTicketRankEntity data) {

    }

    @Override
    public void onConfirm(int type, String pid, String msg) {

    }

}
