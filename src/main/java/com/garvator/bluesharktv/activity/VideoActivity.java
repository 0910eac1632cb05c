/*
 * Shows an on-demand video player above a paged, pull-to-load comment list, with a header view for
 * video details and an input bar for posting comments and replies. initData reads the video id,
 * launch mode and optional stream URL from the Intent and starts the player. onLoadData then
 * fetches the video details and one page of comments; the details fill the header and the float
 * view, and supply the player URL when none was passed. Child views report taps through
 * onChildViewClick, which routes them to sharing, collecting, flower sending, commenting or
 * leaving. collectVideo and comment do nothing until videoEntity has been loaded. The connectivity
 * receiver is registered in onResume and unregistered in onPause, and the session listener is
 * added in initListener and removed in onDestroy.
 */
package com.garvator.bluesharktv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.CommentAdapter;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.NetworkUtils;
import com.garvator.bluesharktv.common.util.StringUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.controller.live.LiveDialogControl;
import com.garvator.bluesharktv.entity.CommentEntity;
import com.garvator.bluesharktv.entity.CommentListEntity;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.entity.VideoGiftEntity;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.socialize.SocializeDialog;
import com.garvator.bluesharktv.view.dialog.LoginDialog;
import com.garvator.bluesharktv.view.live.LiveToast;
import com.garvator.bluesharktv.view.ondemand.CommentHeadView;
import com.garvator.bluesharktv.view.ondemand.OndemandVideoView;
import com.garvator.bluesharktv.view.ondemand.VideoFloatView;
import com.garvator.bluesharktv.view.toolbar.CommentInputToolbar;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.util.List;

/**
 * 录播播放页
 */
public class VideoActivity extends BasePullListViewActivity<CommentEntity> implements UserUpdateListener, OnChildViewClickListener {
    /**
     * VideoActivity_ViewBinding fills these with optional lookups, so each stays null when the
     * layout lacks its id. The methods below call them directly, so activity_video must provide
     * every one.
     */
    @Nullable
    @BindView(R.id.ondemandVideoView)
    OndemandVideoView videoView;
    @Nullable
    @BindView(R.id.videoFloatView)
    VideoFloatView videoFloatView;
    @Nullable
    @BindView(R.id.input_comment)
    CommentInputToolbar input;
    @Nullable
    @BindView(R.id.rl_video_flower)
    RelativeLayout rlFlower;
    @Nullable
    @BindView(R.id.tv_flower_num)
    TextView tvFlowerNum;

    /**
     * Target id and parent id passed to sendComment. A comment-row tap sets them for a reply;
     * comment() overwrites them with the video's id and "-1" for a top-level comment.
     */
    String thirdId;
    String pId;
    private String videoId;
    private boolean isLogined;
    /**
     * Launch mode from the VIDEO_CMD extra, default 0. The value 1 makes finishActivity open the
     * main screen after finishing.
     */
    private int cmd = 0;
    /** 3G/4G网络泄露提示框 */
    LiveDialogControl liveDialogControl;
    /**
     * True from a comment-row tap until the next send attempt; comment() resets it after every
     * call, even when the content is empty.
     */
    boolean isReply;
    VideoEntity videoEntity;
    CommentHeadView commentHeadView;
    /** 屏幕方向 */
    int orientation;
    String videoAddress;
    /**
     * Time in ms of the last back press that showed the exit toast. Starting at 0 makes the first
     * press always show it, because the current time minus 0 is far above 2000.
     */
    long exitNow = 0;
    boolean isPlaying = true;
    View emptyView;
    /**
     * True while no comments are shown and the empty footer is still attached. comment() uses it
     * to remove that footer once, when the first comment appears.
     */
    boolean isEmpty;
    //监听网络改变
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Runs on each connectivity change while registered. With no network it shows the error
        // dialog. Otherwise it dismisses any open dialog and, on a link that is not Wi-Fi, asks
        // whether to keep watching over mobile data; choosing back leaves through finishActivity.
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (!NetworkUtils.isNetworkAvailable(VideoActivity.this)) {
                    liveDialogControl.showDialog(LiveDialogControl.ERROR_NET);
                } else {
                    liveDialogControl.dissmiss();
                    if (!NetworkUtils.isWifi(VideoActivity.this)) {
                        liveDialogControl.showDialog("您正在使用4G/3G/2G网络,继续观看可能产生超额流量费", "返回", "继续观看", new LiveDialogControl.DialogCallBack() {
                            @Override
                            public void back(boolean continueWatching) {
                                if (!continueWatching) {
                                    finishActivity();
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        // The header takes list position 0, which the item click listener skips and offsets by
        // one.
        commentHeadView = new CommentHeadView(this);
        listView.addHeaderView(commentHeadView);
        super.initView();
        liveDialogControl = new LiveDialogControl(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        videoView.setVideoFloatView(videoFloatView);
        // The empty-state footer stays attached until a non-empty first page or a successful
        // comment removes it.
        emptyView = inflater.inflate(R.layout.ly_empty_view_footer, null);
        listView.addFooterView(emptyView);
        listView.setDivider(null);
    }

    @Override
    public BaseListAdapter<CommentEntity> getAdapter() {
        return new CommentAdapter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        videoId = getIntent().getStringExtra("VIDEO_ID");
        // VIDEO_ID selects the video for every API call. INTENT_URL may be absent; the player is
        // then initialised with whatever the extra holds, and the URL is set later from the video
        // details.
        cmd = getIntent().getIntExtra("VIDEO_CMD", 0);
        videoAddress = getIntent().getStringExtra("INTENT_URL");
        videoView.initPlayer(videoAddress);
        videoView.addLoadLayout();
        if (UserSession.getInstance().isLoggedIn()) {
            isLogined = true;
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // On success the result becomes the shared videoEntity and refreshes the header and the
        // float view. The owner's flower count is shown only to logged-in users. The player URL
        // comes from the details only when the Intent supplied none, so a passed URL is never
        // replaced.
        ApiFactory.getInstance().getDataApi().getVideoDetail(videoId, "1", new ResultListener<VideoEntity>() {
            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }

            @Override
            public void onSuccess(VideoEntity result) {
                if (commentHeadView != null) {
                    videoEntity = result;
                    commentHeadView.updateHeadView(result);
                    videoFloatView.updateView(result);
                    if (UserSession.getInstance().isLoggedIn()) {
                        tvFlowerNum.setText(String.valueOf(result.getOwnerFlower()));
                        videoView.updateFlowerNum(String.valueOf(result.getOwnerFlower()));
                    }

                    if (TextUtils.isEmpty(videoAddress)) {
                        videoAddress = result.getVideoAddress();
                        videoView.setUrl(videoAddress);
                    }
                }
            }
        });

        // Requests page pageIndex with a page size of 10; page 1 replaces the adapter list and
        // later pages append to it. Example: page 1 with 0 items keeps the empty footer and
        // disables pull-up, while page 3 with 0 items appends nothing, shows a "reached the
        // bottom" toast and disables pull-up. A null list is handled like an empty page.
        ApiFactory.getInstance().getDataApi().getCommentList(videoId, String.valueOf(pageIndex),
                "10",  new ResultListener<CommentListEntity>() {
                    @Override
                    public void onError(Throwable throwable) {
                        onToastError(throwable);
                    }

                    @Override
                    public void onSuccess(CommentListEntity result) {
                        // When the list view is gone or the response is null it returns here, so
                        // pullFinish is not called.
                        if (listView == null || result == null) {
                            return;
                        }
                        List<CommentEntity> list = result.getList();
                        if (list != null) {
                            if (pageIndex == 1) {
                                adapter.setList(list);
                                if (list.size() == 0) {
                                    isEmpty = true;
                                    layout.setPullUpEnable(false);
                                } else {
                                    isEmpty = false;
                                    listView.removeFooterView(emptyView);
                                    layout.setPullUpEnable(true);
                                }
                            } else {
                                isEmpty = false;
                                adapter.addList(list);
                                if (list.size() == 0) {
                                    showToast("已经到底啦");
                                    layout.setPullUpEnable(false);
                                } else {
                                    layout.setPullUpEnable(true);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            isEmpty = true;
                            layout.setPullUpEnable(false);
                        }
                        pullFinish(true);
                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity is the click target for all four child views and a session listener; the
        // session listener is removed in onDestroy.
        videoView.setOnChildViewClickListener(this);
        videoFloatView.setOnChildViewClickListener(this);
        commentHeadView.setOnChildViewClickListener(this);
        input.setOnChildViewClickListener(this);
        listView.setOnItemClickListener(commentClickListener);
        UserSession.getInstance().addListener(this);
    }

    private AdapterView.OnItemClickListener commentClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header, so the adapter index is position minus 1; for example,
            // tapping position 3 replies to the comment at index 2. The count check stops taps on
            // the empty footer when no comments are loaded. The comment's id becomes pId, and its
            // thirdId and an "@nickname" reply hint are stored for the next send.
            if (position != 0) {
                if (adapter.getCount() == 0) return;
                CommentEntity entity = adapter.getList().get(position - 1);
                input.clearEditxt();
                isReply = true;
                pId = String.valueOf(entity.getId());
                String hint = "回复@" + entity.getUserNickname() + ":";
                thirdId = String.valueOf(entity.getThirdId());
                input.setEditHint(hint);
                input.setFocus();
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new orientation is passed to both video views and the media controls are shown
        // before the superclass handles the change.
        orientation = newConfig.orientation;
        resetScreen(orientation);
        super.onConfigurationChanged(newConfig);
    }

    public void resetScreen(int orientation) {
        videoFloatView.resetFloatView(orientation);
        videoView.resetPlayerView(orientation);
        videoView.showMediaControl();
    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        // Action codes come from the child views. 34 forces portrait and then leaves; 35 builds
        // share content from the current videoEntity and shows the share dialog; 36 asks for login
        // or toggles collection; 37 sends a flower; ACTION_SEND asks for login or posts obj as
        // text; 33 only toggles isPlaying. Any other code is ignored.
        switch (action) {
            case 34:
                Logger.logError("into");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finishActivity();
                break;
            case 35:
                SocializeDialog.getInstance().buildVideoShareEntity(this, videoEntity);
                SocializeDialog.getInstance().show2(this);
                break;
            case 36:
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginDialog.create(this);
                } else {
                    collectVideo();
                }
                break;
            case 37:
                sendFlower();
                break;
            case CommentInputToolbar.ACTION_SEND:
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginDialog.create(this);
                } else {
                    comment(String.valueOf(obj));
                }
                break;
            case 33:
                isPlaying = isPlaying ? false : true;
                break;
        }
    }

    /**
     * ButterKnife calls this for taps on the flower area, and the id check limits it to that view.
     */
    @OnClick(R.id.rl_video_flower)
    public void onClick(View view) {
        if (view.getId() == R.id.rl_video_flower) {
            sendFlower();
        }
    }

    /**
     * The isCollection flag chooses the request: 0 collects the video and any other value cancels
     * the collection. The collect button stays disabled until either callback re-enables it, so a
     * second tap can't start an overlapping request. On success the flag flips, and
     * updateCollection gets true once the video is no longer collected.
     */
    private void collectVideo(){
        if (videoEntity == null) return;
            commentHeadView.setCollectClickable(false);
            if (videoEntity.getIsCollection() == 0) {
                ApiFactory.getInstance().getDataApi().collectVideo(videoId, new ResultListener<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        commentHeadView.setCollectClickable(true);
                        onToastError(throwable);
                    }

                    @Override
                    public void onSuccess(String result) {
                        commentHeadView.setCollectClickable(true);
                        LiveToast.show("收藏成功");
                        videoEntity.setIsCollection(1);
                        commentHeadView.updateCollection(false);
                        videoFloatView.updateCollection(false);
                    }
                });
            } else {
                ApiFactory.getInstance().getDataApi().cancelCollectVideo(videoId, new ResultListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        commentHeadView.setCollectClickable(true);
                        LiveToast.show("取消收藏成功");
                        videoEntity.setIsCollection(0);
                        commentHeadView.updateCollection(true);
                        videoFloatView.updateCollection(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        commentHeadView.setCollectClickable(true);
                        onToastError(throwable);
                    }
                });
            }
    }

    /**
     * Signed-out users get the login dialog. Otherwise the flower area is disabled during the
     * request and re-enabled in both callbacks. On success the owner's new total from the response
     * goes to the text view and the player, and the header count is refreshed.
     */
    private void sendFlower(){
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginDialog.create(VideoActivity.this);
        } else {
            rlFlower.setClickable(false);
            ApiFactory.getInstance().getDataApi().sendFlower(videoId, new ResultListener<VideoGiftEntity>() {
                @Override
                public void onError(Throwable throwable) {
                    onToastError(throwable);
                    rlFlower.setClickable(true);
                }

                @Override
                public void onSuccess(VideoGiftEntity result) {
                    LiveToast.show("成功赠送给主播一个鲜花");
                    tvFlowerNum.setText(String.valueOf(result.getOwnerFlower()));
                    commentHeadView.updateFlowerNum();
                    videoView.updateFlowerNum(String.valueOf(result.getOwnerFlower()));
                    rlFlower.setClickable(true);
                }
            });
        }
    }

    /** 发表评论 */
    private void comment(String content) {
        // Nothing is sent until the video details have loaded, because a top-level comment needs
        // the video's id as its target.
        if (videoEntity == null) return;
        // Without a pending reply the comment targets the video with parent id "-1"; after a row
        // tap the stored reply ids are used.
        if (!isReply) {
            thirdId = String.valueOf(videoEntity.getId());
            pId = "-1";
        }
        if (!StringUtils.isEmpty(content)) {
            input.enableSendBtn(false);
            // Emoji in the text are converted by EmojiParser before sending, and the send button
            // stays disabled until a callback re-enables it.
            content = EmojiParser.getInstance(this).parseEmoji(content);
            ApiFactory.getInstance().getDataApi().sendComment(thirdId,
                    content, pId, "1", new ResultListener<CommentEntity>() {
                        @Override
                        public void onSuccess(CommentEntity result) {
                            // The new comment is inserted at the top of the list and the count
                            // rises by one, for example from 12 to 13. The empty footer is removed
                            // the first time a comment appears.
                            videoEntity.setCommentNumber(videoEntity.getCommentNumber() + 1);
                            input.clearEditxt();
                            adapter.getList().add(0, result);
                            commentHeadView.setCommentNum(videoEntity.getCommentNumber());
                            adapter.notifyDataSetChanged();
                            input.enableSendBtn(true);
                            if (isEmpty) {
                                listView.removeFooterView(emptyView);
                                isEmpty = false;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            onToastError(throwable);
                            input.enableSendBtn(true);
                        }
                    });
        } else {
            LiveToast.show("评论内容不能为空");
        }
        // Reset after every attempt, even for empty content or a request still in flight, so the
        // next send is top-level unless a row is tapped again.
        isReply = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player position is saved, the controller hidden and playback paused before the
        // receiver is unregistered.
        videoView.setCurrentPosition();
        videoView.hideController();
        videoView.pause();
        if (networkReceiver != null){
            // the receiver is kept so that onResume can register it again
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with the unregister in onPause. CONNECTIVITY_ACTION is a sticky broadcast, so
        // onReceive may run at once with the current network state.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        videoView.play();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending share, releases the player and drops the session listener before the
        // superclass tears down.
        SocializeDialog.getInstance().cancelShare();
        videoView.release();
        UserSession.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onUserUpdate(boolean isLogout) {
        // After a login (isLogout false) the details are fetched again, so the collection state
        // and flower count match the new user; logouts change nothing here. Unlike onLoadData,
        // this leaves the player URL alone.
        if (!isLogout) {
            ApiFactory.getInstance().getDataApi().getVideoDetail(videoId, "1", new ResultListener<VideoEntity>() {
                @Override
                public void onError(Throwable throwable) {
                    onToastError(throwable);
                }

                @Override
                public void onSuccess(VideoEntity result) {
                    videoEntity = result;
                    commentHeadView.updateHeadView(result);
                    videoFloatView.updateView(result);
                    if (UserSession.getInstance().isLoggedIn()) {
                        tvFlowerNum.setText(String.valueOf(result.getOwnerFlower()));
                        videoView.updateFlowerNum(String.valueOf(result.getOwnerFlower()));
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back switches to portrait and consumes the key. In portrait, the first
        // press shows a confirm toast and records the time, and a second press within 2000 ms
        // leaves. Example: presses at t=5000 and t=6500 differ by 1500, so the second one
        // finishes; a press at t=8000 differs by 3000 and shows the toast again. After finishing,
        // the key still goes to super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else if (System.currentTimeMillis() - exitNow > 2000) {
                ToastUtils.showLongText(getString(R.string.confirm_exit_video));
                exitNow = System.currentTimeMillis();
                return true;
            } else {
                finishActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * cmd 1 finishes and opens the main screen with an empty URL; any other value just finishes.
     * Both paths use the same slide-left animation.
     */
    final void finishActivity(){
        if (cmd == 1) {
            nextMain();
        } else {
            finish();
            overridePendingTransition(R.anim.move_in_left, R.anim.move_out_left);
        }
    }

    private void nextMain(){
        finish();
        ActivityNavigator.openMainWithUrl("");
        overridePendingTransition(R.anim.move_in_left, R.anim.move_out_left);
    }
}
