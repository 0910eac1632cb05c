/*
 * Shows a pull-to-refresh list of videos fetched page by page from ApiClient. Taps on parts of a
 * row arrive with an action code and open a profile, the live room, the video player or the
 * comment flow. The fragment owns a VideoCommentController and serves as both of its listeners. A
 * row tap stores the video, the target comment and the reply flag in fields, and sendClick reads
 * them later to post the comment and append it to the row without reloading. Because of this, a
 * row tap must come before a send.
 */
package com.garvator.bluesharktv.social.video.fragment;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.video.VideoComment;
import com.garvator.bluesharktv.social.video.VideoDynamicEntity;
import com.garvator.bluesharktv.social.video.adapter.VideoListAdapter;
import com.garvator.bluesharktv.social.video.controller.VideoCommentController;

/**
 * 视频列表fragment
 */
public class VideoListFragment extends BasePullListViewFragment<VideoDynamicEntity> implements VideoCommentController.OnCommentListener,  VideoCommentController.OnSendClickListener{
    /**
     * Set true only by the 10012 branch when the target comment is someone else's, and reset by
     * 10012 and 10024. sendClick uses it to choose the reply id.
     */
    boolean isReply = false;
    private VideoListAdapter videoListAdapter;
    /**
     * The comment being replied to or acted on; 10024 sets it to null. addCommentEntity fills the
     * reply fields from it.
     */
    VideoComment videoCommentEntity;
    VideoCommentController commentController;
    /**
     * The row of the last tap; sendClick and addCommentEntity both read it.
     */
    VideoDynamicEntity videoEntity;

    //列表事件监听
    private OnItemChildSimpleClickListener onItemChildViewClickListener = new OnItemChildSimpleClickListener(){
        @Override
        public void onItemChildViewClick(View childView, int pos, int action, Object object) {
            // Assigned before the switch, so it is set for every action code, including ones no
            // case handles.
            videoEntity = adapter.getItem(pos);
            switch (action) {
                case 10000:
                    // A null object means the tap was on the video's poster; otherwise it was on a
                    // comment's author.
                    if (object == null) {
                        ActivityNavigator.openMySpace(String.valueOf(videoEntity.getUserIdInt()));
                    }else{
                        ActivityNavigator.openMySpace(String.valueOf(((VideoComment) object).getUserIdInt()));
                    }
                    break;
                case 10001:
                    ActivityNavigator.openMySpace(String.valueOf(videoEntity.getUserIdInt()));
                    break;
                case 10012://发送评论
                    if (!UserSession.getInstance().isLoggedIn()){
                        next(LoginActivity.class);
                    } else {
                        isReply = false;
                        // If object is not a VideoComment, the comment kept from an earlier tap is
                        // used, and the next line needs it to be non-null.
                        if (object instanceof VideoComment) {
                            videoCommentEntity = (VideoComment) object;
                        }
                        // For example, with a comment author of 42 and session uid 42, the item
                        // dialog opens; with author 7, a reply dialog opens with that author as
                        // hint and isReply is set to true.
                        if (videoCommentEntity.getUserIdInt() == UserSession.getInstance().getUser().getIntUid()) {
                            commentController.showItemDialog(videoEntity, videoCommentEntity, true);
                        } else {
                            commentController.createCommentDialog(videoCommentEntity.getUserIdInt(), videoCommentEntity.getNickname());
                            isReply = true;
                        }
                    }
                    break;
                case 10029://回复发表评论人
                    ActivityNavigator.openMySpace(String.valueOf(((VideoComment) object).getReplyUserId()));
                    break;
                case 10013://更多
                    if (!UserSession.getInstance().isLoggedIn()){
                        next(LoginActivity.class);
                    } else {
                        if (object instanceof VideoComment){
                            videoCommentEntity = (VideoComment) object;
                        }
                        // The ownership flag passed on is the same uid comparison used in 10012.
                        commentController.showItemDialog(videoEntity, videoCommentEntity, (videoCommentEntity.getUserIdInt() == UserSession.getInstance().getUser().getIntUid()));
                    }
                    break;
                case 10025://点击直播间
                    ActivityNavigator.openLiveRoom(getContext(), videoEntity.getRoomId(),
                            videoEntity.getRtmp(), "", "", videoEntity.getRoomType(),0);
                   break;
                case 10008://点击视频
                    // Fully qualified because the ActivityNavigator imported at the top is a
                    // different class.
                    com.garvator.bluesharktv.navigation.ActivityNavigator.startVideoWithCmd(getContext(), videoEntity.getVideoId() + "", videoEntity.getVideoAddress(), 0);
                    break;
                case 10024://点击评论
                    if (!UserSession.getInstance().isLoggedIn()){
                        next(LoginActivity.class);
                    } else {
                        // A top-level comment: the reply state is cleared so that sendClick sends
                        // -1 and addCommentEntity adds no reply fields.
                        commentController.createCommentDialog();
                        isReply = false;
                        videoCommentEntity = null;
                    }
                    break;
            }
        }
    };
    @Override
    public BaseListAdapter<VideoDynamicEntity> getAdapter() {
        // Kept in a field so that initListener and addCommentEntity can reach the concrete adapter
        // type.
        videoListAdapter = new VideoListAdapter(context);
        return videoListAdapter;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pull_listview;
    }

    @Override
    protected void initView() {
        super.initView();
        listView.setBackgroundColor(0xffffffff);
        listView.setDivider(null);
        // The fragment registers itself for both callbacks, so sends and item picks return to
        // sendClick and onComment.
        commentController = new VideoCommentController(context);
        commentController.setOnCommentListener(this);
        commentController.setOnSendClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        videoListAdapter.setOnItemChildViewClickListener(onItemChildViewClickListener);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // The fragment itself is the result listener for the page given by pageIndex.
        ApiClient.getInstance().getVideoList(pageIndex, this);
    }

    @Override
    public void toFirst() {
    }

    @Override
    public void sendClick(final String text) {
        try {
            // The reply target is the comment's own id when isReply is true, otherwise -1. For
            // example, replying to a comment with id 55 sends 55, and a top-level comment sends
            // -1.
            ApiClient.getInstance().sendVideoComment(videoEntity.getVideoId(), text, isReply ? videoCommentEntity.getIntId() : -1, 1,new ResultListener<Boolean>() {
                @Override
                public void onError(Throwable throwable) {
                    onToastError(throwable);
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    showToast(isReply?"":"");
                    // On success the comment is appended locally from the captured text, with no
                    // list reload.
                    addCommentEntity(text);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; request failures arrive
            // in onError.
            e.printStackTrace();
        }
    }

    void addCommentEntity(String content){
        VideoComment entity = new VideoComment();
        entity.setNickname(UserSession.getInstance().getUser().getNickName());
        // parseInt throws NumberFormatException if the session uid string is not numeric.
        entity.setUserIdInt(Integer.parseInt(UserSession.getInstance().getUser().getUidInt()));
        entity.setNoteText(content);
        // Reply fields depend on videoCommentEntity being non-null, not on isReply.
        if (videoCommentEntity != null){
            entity.setReplyUserId(videoCommentEntity.getUserIdInt());
            entity.setReplyNickname(videoCommentEntity.getNickname());
        }
        // The comment is added to the list of the video from the last tap, and the adapter is then
        // redrawn.
        videoEntity.getComments().add(entity);
        videoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComment(int action, VideoDynamicEntity votedEntity, Object obj) {
        switch (action) {
            case 10009:
                // obj is cast to String, matching the note text the controller sends with 10009.
                // Other codes fall through with no effect.
                AppUtils.copyToClipboard(context, (String) obj,"已复制到剪切板");
                break;
        }
    }

}
