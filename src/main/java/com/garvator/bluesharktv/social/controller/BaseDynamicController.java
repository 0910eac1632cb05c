/*
 * Routes clicks on parts of a social feed post to handler objects keyed by an integer action type,
 * and tells observers when a post changes. initData fills actionMap. onItemChildViewClick first
 * sends logged-out users to LoginActivity for the action types that need login, then looks up the
 * handler and passes it the view, the post and an extra data object whose type depends on the
 * handler. Handlers that call the network change the DynamicEntity in place only on success and
 * then call updateDynamic, which notifies every listener in a static list shared by all instances.
 * A comment long-press opens DynamicCommentController, and the menu choice re-enters
 * onItemChildViewClick.
 */
package com.garvator.bluesharktv.social.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicImageEntity;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseDynamicController extends BaseController {

    /**
     * Maps each action type to its handler; initData must run before clicks, or every lookup
     * returns null and the click is ignored.
     */
    protected HashMap<Integer, DynamicAction> actionMap = new HashMap<>();
    /**
     * Static, so one list serves every controller instance, and a listener stays here until it is
     * unregistered.
     */
    static List<OnDynamicUpdateListener> onDynamicUpdateListenerList = new ArrayList<>();

    /**
     * The contains check keeps a listener from being added twice, so each update reaches it once;
     * notification follows registration order.
     */
    protected void registerUpdateListener(OnDynamicUpdateListener listener) {
        if (!onDynamicUpdateListenerList.contains(listener)) {
            onDynamicUpdateListenerList.add(listener);
        }
    }

    protected void unregisterUpdateListener(OnDynamicUpdateListener listener) {
        if (onDynamicUpdateListenerList.contains(listener)) {
            onDynamicUpdateListenerList.remove(listener);
        }
    }

    /**
     * Called by handlers after a successful change, so each listener sees the same entity object
     * that was just changed.
     */
    protected void updateDynamic(DynamicEntity entity) {
        for (int i = 0; i < onDynamicUpdateListenerList.size(); i++) {
            onDynamicUpdateListenerList.get(i).updateDynamic(entity);
        }
    }

    public BaseDynamicController(Context context) {
        super(context);
    }

    protected boolean isLogin() {
        return UserSession.getInstance().isLoggedIn();
    }

    /**
     * HashMap.put replaces any handler already stored under the same type, so the last
     * registration wins.
     */
    protected void registerAction(int actionType, DynamicAction action) {
        actionMap.put(actionType, action);
    }

    /**
     * Types 10000 and 10001 share the header handler. Types not registered here have no handler,
     * and clicks on them do nothing after the login check.
     */
    @Override
    public void initData() {
        super.initData();
        registerAction(10001, new DynamicHeaderAction());
        registerAction(10000, new DynamicHeaderAction());
        registerAction(10003, new DynamicContentImgAction());
        registerAction(10029, new DynamicReplyNameAction());
        registerAction(10004, new DynamicPraiseAction());
        registerAction(10007, new DynamicCommentAction());
        registerAction(10008, new DynamicDetailAction());
        registerAction(10023, new DynamicReplyCommentAction());
        registerAction(10009, new DynamicCopyAction());
        registerAction(10010, new DynamicCommentDeleteAction());
        registerAction(10013, new DynamicCommentLongAction());
        registerAction(10025, new DynamicPlayingAction());
    }

    /**
     * 动态子view点击
     */
    public void onItemChildViewClick(View view, int actionType, DynamicEntity entity, Object data) {
        // Despite its name, this ends up true only when the action type is in the list below and
        // no user is logged in, meaning the click must go to login instead.
        boolean isLogin = false;
        //这里需要登录，以下几种点击是需要登录操作
        switch (actionType) {
            case 10002:
            case 10004:
            case 10007:
            case 10009:
            case 10010:
            case 10011:
            case 10012:
            case 10013:
                isLogin = !UserSession.getInstance().isLoggedIn();
                break;
        }
        // Login takes priority: for a logged-out user on a listed type, the handler is never
        // called.
        if (isLogin) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (entity != null) {
            DynamicAction action = actionMap.get(actionType);
            if (action != null) {
                action.doAction(view, actionType, entity, data);
            }
        }
    }

    /**
     * 评论长按
     */
    class DynamicCommentLongAction implements DynamicAction, DynamicCommentController.OnCommentListener {
        /**
         * The data must be the pressed comment; other types are ignored. The menu offers delete
         * only when the comment's author id is the current user.
         */
        @Override
        public void doAction(View view, int actionType, DynamicEntity entity, Object data) {
            if (data instanceof DynamicCommentEntity) {
                DynamicCommentController controller = new DynamicCommentController(context);
                // This object receives the menu choice, so the chosen copy or delete goes back
                // through onItemChildViewClick with its own type.
                controller.setOnCommentListener(this);
                DynamicCommentEntity commentEntity = (DynamicCommentEntity) data;
                controller.showItemDialog(entity, commentEntity, UserSession.getInstance().isCurrentUser(commentEntity.getId()));
            }
        }

        @Override
        public void onComment(int viewType, DynamicEntity entity, Object data) {
            // No view is passed, and the login check runs again for the chosen type.
            onItemChildViewClick(null, viewType, entity, data);
        }
    }

    /**
     * 删除评论
     */
    class DynamicCommentDeleteAction implements DynamicAction {
        @Override
        public void doAction(View view, int actionType, final DynamicEntity entity, Object data) {
            if (data instanceof DynamicCommentEntity) {
                final DynamicCommentEntity commentEntity = (DynamicCommentEntity) data;
                // The post is changed only in onSuccess, so a failed delete leaves the count and
                // the list untouched and only shows the error.
                ApiClient.getInstance().deleteComment(commentEntity.getCommentId(), new ResultListener<Boolean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        onToastError(throwable);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        entity.setNcomments(entity.getNcomments() - 1);
                        // List.remove matches by equals, so this drops the object passed in, which
                        // is the entry the long-press came from.
                        entity.getDynamicCommentList().remove(commentEntity);
                        ToastUtils.showLong("已删除评论");
                        updateDynamic(entity);
                    }
                });
            }
        }
    }

    /**
     * 动态复制
     */
    class DynamicCopyAction implements DynamicAction {
        @Override
        public void doAction(View view, int actionType, DynamicEntity entity, Object data) {
            // Expects data to be the text to copy; the long-press menu passes the comment's note
            // string for this type.
            AppUtils.copyToClipboard(context, (String) data, "已复制到剪切板");
        }
    }

    /**
     * 动态新评论
     */
    class DynamicCommentAction extends BaseDynamicCommentAction {
        @Override
        public void doAction(final View view, int actionType, final DynamicEntity entity, Object data) {
            // The exception catch also covers a data object that is not a DynamicCommentEntity, or
            // is null; the error is printed and no request is sent.
            try {
                DynamicCommentEntity pCommentEntity = (DynamicCommentEntity) data;
                // A reply id of 0 marks a top-level comment; the input text is read from the
                // entity passed as data.
                final DynamicCommentEntity comment = createComment(0, entity.getNickname(), pCommentEntity.getCurrentInputText());
                ApiFactory.getInstance().getExtraApi().addComment(entity.getId(), comment, new ResultListener<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        onToastError(throwable);
                    }

                    @Override
                    public void onSuccess(String commentId) {
                        // The comment is added locally only after the server accepts it, and it
                        // gets the returned id so it can be deleted later.
                        entity.getDynamicCommentList().add(comment);
                        entity.setNcomments(entity.getNcomments() + 1);
                        // Makes the passed view visible, for example when it was hidden while the
                        // post had no comments; a null view here would throw.
                        view.setVisibility(View.VISIBLE);
                        comment.setCommentId(commentId);
                        ToastUtils.showLong("评论成功");
                        updateDynamic(entity);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shared base for the comment-sending handlers; its own doAction does nothing.
     */
    class BaseDynamicCommentAction implements DynamicAction {

        /**
         * Builds a local comment authored by the logged-in user; Integer.parseInt throws if the
         * stored uid is not numeric.
         */
        public DynamicCommentEntity createComment(int commentId, String replyName, String note) {
            UserEntity userEntity = UserSession.getInstance().getUser();
            DynamicCommentEntity commentEntity = new DynamicCommentEntity();
            // Shows a display string as the time until the list is reloaded from the server.
            commentEntity.setTime("刚刚");
            commentEntity.setId(Integer.parseInt(userEntity.getUidInt()));
            commentEntity.setHeadpic(userEntity.getIcon());
            commentEntity.setName(userEntity.getNickName());
            commentEntity.setReplyId(commentId);
            commentEntity.setReplyName(replyName);
            commentEntity.setNote(note);
            return commentEntity;
        }

        @Override
        public void doAction(View view, int actionType, DynamicEntity entity, Object data) {

        }
    }


    /**
     * 动态回复评论
     */
    class DynamicReplyCommentAction extends BaseDynamicCommentAction {
        @Override
        public void doAction(View view, int actionType, final DynamicEntity entity, Object data) {
            final DynamicCommentEntity pCommentEntity = (DynamicCommentEntity) data;
            // Stores the replied-to comment's author id and name as the reply target, so
            // DynamicReplyNameAction can later open that user's space from replyId.
            final DynamicCommentEntity comment = createComment(pCommentEntity.getId(), pCommentEntity.getName(), pCommentEntity.getCurrentInputText());
            ApiFactory.getInstance().getExtraApi().addComment(entity.getId(), comment, new ResultListener<String>() {
                @Override
                public void onError(Throwable throwable) {
                    onToastError(throwable);
                }

                @Override
                public void onSuccess(String commentId) {
                    // Same order as a new comment: add locally, bump the count, attach the server
                    // id, then notify listeners.
                    entity.getDynamicCommentList().add(comment);
                    entity.setNcomments(entity.getNcomments() + 1);
                    comment.setCommentId(commentId);
                    ToastUtils.showLong("回复成功");
                    updateDynamic(entity);
                }
            });
        }
    }

    /**
     * 动态回复详情
     */
    class DynamicDetailAction implements DynamicAction {
        @Override
        public void doAction(View view, int actionType, DynamicEntity entity, Object data) {
            // Opens the detail screen by post id only; the view and data are not used.
            ActivityNavigator.openDynamicDetail(context, entity.getId());
        }
    }

    /**
     * 动态评论回复名字
     */
    class DynamicReplyNameAction implements DynamicAction {
        @Override
        public void doAction(View view, int actionType, DynamicEntity entity, Object data) {
            // Opens the space of the user the comment replies to, taken from replyId rather than
            // the comment's author.
            if (data != null && (data instanceof DynamicCommentEntity)) {
                ActivityNavigator.openMySpace(String.valueOf(((DynamicCommentEntity) data).getReplyId()));
            }
        }
    }

    /**
     * 动态点赞
     */
    class DynamicPraiseAction implements DynamicAction {
        @Override
        public void doAction(final View view, int actionType, final DynamicEntity entity, Object data) {
            // Holds 0 for not liked and 1 for liked, and is captured before the request so
            // onSuccess can toggle from it.
            final int ispraise = entity.getIspraise();//当前是否点赞 0未点赞  1点赞
            // Sends the current flag plus one: 0 sends 1 when liking, and 1 sends 2 when unliking.
            ApiClient.getInstance().praiseDynamic(entity.getId(), ispraise + 1, new ResultListener<Boolean>() {
                @Override
                public void onError(Throwable throwable) {
                    onToastError(throwable);
                }

                @Override
                public void onSuccess(Boolean result) {
                    // Toggles only after success: 0 becomes 1 and 1 becomes 0. The count and the
                    // list below follow the new flag.
                    entity.setIspraise(ispraise == 0 ? 1 : 0);
                    List<DynamicPraiseEntity> dynamicPraiseList = entity.getDynamicPraiseList();
                    if (entity.getIspraise() == 1) {//已点赞
                        entity.setNpraise(entity.getNpraise() + 1);
                        DynamicPraiseEntity dynamicPraiseEntity = new DynamicPraiseEntity();
                        dynamicPraiseEntity.setName(UserSession.getInstance().getUser().getNickName());
                        dynamicPraiseEntity.setId(UserSession.getInstance().getUser().getUidInt());
                        dynamicPraiseEntity.setHeadpic(UserSession.getInstance().getUser().getIcon());
                        // The current user is inserted at position 0, so they appear first among
                        // those who liked the post.
                        dynamicPraiseList.add(0, dynamicPraiseEntity);
                    } else {
                        entity.setNpraise(entity.getNpraise() - 1);
                        // Removes entries whose id equals the current user's uid string; ids are
                        // compared as strings with equals.
                        for (int i = 0; i < dynamicPraiseList.size(); i++) {
                            DynamicPraiseEntity dynamicPraiseEntity = dynamicPraiseList.get(i);
                            if (dynamicPraiseEntity.getId().equals(UserSession.getInstance().getUser().getUidInt())) {
                                dynamicPraiseList.remove(dynamicPraiseEntity);
                            }
                        }
                        entity.setDynamicPraiseList(dynamicPraiseList);
                    }
                    updateDynamic(entity);
                    // When the clicked view is an ImageView, it is re-enabled and given a new icon
                    // after a success; other views are left unchanged.
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        imageView.setEnabled(true);
                        imageView.setClickable(true);
                        imageView.setImageResource(R.mipmap.icon_dynamic_more);
                    }
                }
            });
        }
    }

    class DynamicContentImgAction implements DynamicAction {
        /**
         * Collects every image URL in list order and opens the viewer at the index passed as data,
         * which must be an Integer; a post with no image list does nothing.
         */
        @Override
        public void doAction(View view, int actionType, DynamicEntity entity, Object data) {
            if (entity.getDynamicImageList() != null) {
                ArrayList<String> strings = new ArrayList<>();
                for (DynamicImageEntity dynamicImageEntity : entity.getDynamicImageList()) {
                    strings.add(dynamicImageEntity.getUrl());
                }
                ActivityNavigator.openBigImages(context, strings, (int) data);
            }
        }
    }

    /**
     * 个人空间点击
     */

    class DynamicHeaderAction implements DynamicAction {
        @Override
        public void doAction(View view, int actionType, DynamicEntity entity, Object data) {
            // The user to open depends on the data type: a liker's id, a comment author's id, or,
            // for any other data, the post author's userid.
            if (data instanceof DynamicPraiseEntity) {
                ActivityNavigator.openMySpace(String.valueOf(((DynamicPraiseEntity) data).getId()));
            } else if (data instanceof DynamicCommentEntity) {
                ActivityNavigator.openMySpace(String.valueOf(((DynamicCommentEntity) data).getId()));
            } else {
                ActivityNavigator.openMySpace(String.valueOf(entity.getUserid()));
            }
        }
    }

    class DynamicPlayingAction implements DynamicAction {

        @Override
        public void doAction(View view, int actionType, DynamicEntity entity, Object data) {
            // Copies the post's room type, id and stream URLs into a new room object and opens
            // that room.
            if (entity != null) {
                RoomInfoEntity roomInfoEntity = new RoomInfoEntity();
                roomInfoEntity.setRoomType(entity.getRoomType());
                roomInfoEntity.setRoomId(entity.getRoomId());
                roomInfoEntity.setRtmp(entity.getRtmp());
                roomInfoEntity.setRtmpHd(entity.getRtmpHd());
                roomInfoEntity.setRtmpSd(entity.getRtmpSd());
                ActivityNavigator.openRoom(context, roomInfoEntity);
            }
        }
    }


    /**
     * Implemented by screens that redraw a post after a like, comment or delete has changed it.
     */
    interface OnDynamicUpdateListener {
        void updateDynamic(DynamicEntity entity);
    }
}
