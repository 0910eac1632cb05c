/*
 * Backs a group-chat detail screen: it sends notice edits, join-verification changes, leave and
 * dissolve requests through MessageApi and applies the results to views and local storage. Each
 * request calls showLoading before going out and hideLoading in its callbacks, and both are
 * forwarded to the optional LoadingCallBack. A successful leave or dissolve ends in doExitChat,
 * which hides the session, closes the activities above main and posts a GroupChangedEvent. A
 * failure with code -100 instead goes to doGroupNotExist, which deletes the session's stored
 * messages and session row and leaves the room. showVerifyDialog must run before a verify change
 * completes, because modifyVerify writes to the TextView that dialog stores.
 */
package com.garvator.bluesharktv.message.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.message.network.entity.ChatDetailEntity;
import com.garvator.bluesharktv.message.state.GroupChangedEvent;
import com.garvator.bluesharktv.message.view.dialog.impl.DialogFactoryEntityImpl;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import org.greenrobot.eventbus.EventBus;

public class ChatGroupDetailController extends BaseController implements View.OnClickListener {
    /**
     * Group session id sent with every MessageApi call and used as the key for local session and
     * message rows.
     */
    private String sessionId;
    private ChatSessionDao sessionDBHelper;
    /**
     * Optional; while null, showLoading and hideLoading do nothing.
     */
    private LoadingCallBack loadingCallBack;

    /**
     * Implemented by the host screen to show and hide a progress indicator around each network
     * request.
     */
    public interface LoadingCallBack {
        void showLoading();
        void hideLoading();
    }

    /**
     * Requires a logged-in user: the session DAO is opened for the current user's uid, so a null
     * from UserSession.getUser() would throw here.
     */
    public ChatGroupDetailController(Context context, String sessionId) {
        super(context);
        this.sessionId = sessionId;
        sessionDBHelper = new ChatSessionDao(context, UserSession.getInstance().getUser().getUidInt());
    }

    public void setLoadingCallBack(LoadingCallBack loadingCallBack) {
        this.loadingCallBack = loadingCallBack;
    }

    @Override
    public void onClick(View view) {
        // Every click on the sheet first dismisses the shared action sheet. tv_cancel has no case
        // below, so that dismissal is all it does; tv_verify sends type "2" and tv_no_verify sends
        // "1".
        DialogFactoryEntityImpl.getActionSheetDialog().dismiss();
        switch (view.getId()) {
            case R.id.tv_verify:
                modifyVerify("2");
                break;
            case R.id.tv_no_verify:
                modifyVerify("1");
                break;
        }
    }

    public void doNoticeEdit(final EditText text, final ImageView view) {
        // The text goes through EmojiParser before upload. On success the field is disabled and
        // the image deselected, which leaves editing; on failure both stay as they were so the
        // user can try again.
        String notice = EmojiParser.getInstance(context).parseEmoji(text.getText().toString());
        showLoading();
        MessageApi.modifyNotice(sessionId, notice, new ResultCallback() {
            @Override
            public void onSuccess(Object entity, int msgType) {
                ToastUtils.showLong("群公告更新成功");
                text.setEnabled(false);
                view.setSelected(false);
                hideLoading();
            }

            @Override
            public void onFail(RequestError error, int msgType) {
                ToastUtils.showLong(error.getMessage());
                hideLoading();
            }
        });
    }

    /**
     * Set by showVerifyDialog and written by modifyVerify's success callback.
     */
    TextView tv_detail_verify;
    public void showVerifyDialog(TextView tv_detail_verify) {
        this.tv_detail_verify = tv_detail_verify;
        // The sheet is inflated without a parent, and all three items route to this controller's
        // onClick.
        View sheetView = LayoutInflater.from(context).inflate(R.layout.ly_actionsheet_dialog_verify, null);
        TextView clear_all_session = (TextView) sheetView.findViewById(R.id.tv_no_verify);
        TextView exit_out_session = (TextView) sheetView.findViewById(R.id.tv_verify);
        TextView tvCancel = (TextView) sheetView.findViewById(R.id.tv_cancel);

        clear_all_session.setOnClickListener(this);
        exit_out_session.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        DialogFactoryEntityImpl.getActionSheetDialog().showActionSheetDialog(context, true, sheetView);

    }

    private void modifyVerify(final String type) {
        showLoading();
        MessageApi.modifyVerify(sessionId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object entity, int msgType) {
                String str = "";
                // On success the label shows the fixed open-join text for type "1" and is emptied
                // for any other type.
                if("1".equals(type)){
                    str = "允许所有人加入";
                }else{
                    str = "";
                }
                tv_detail_verify.setText(str);
                ToastUtils.showLong("修改验证成功");
                hideLoading();
            }

            @Override
            public void onFail(RequestError error, int msgType) {
                ToastUtils.showLong(error.getMessage());
                hideLoading();
            }
        });
    }

    public void showExitDialog(ChatDetailEntity entity) {
        String content = "";
        // Role "3" sets isAuthor. That flag picks the warning text and, on OK, whether the group
        // is dissolved through deleteChatGroup or left through exitChatGroup.
        final boolean isAuthor = "3".equals(entity.getRole());
        if (isAuthor) {
            content = "解散该群后，无法再恢复";
        } else {
            content = "退出后将无法收到该群消息";
        }
        DialogBuilder.Builder(context).content(R.layout.layout_dialog_textview)
                .beginConfig()
                .theme(R.style.DialogCenter)
                .text(content)
                .ok("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isAuthor) {
                            deleteChatGroup();
                        } else {
                            exitChatGroup();
                        }
                    }
                })
                .cancel(null)
                .endConfig().build();
    }

    /**
     * Does nothing, not even showing loading, when there is no current user. The request passes
     * the user's own uid with an empty third argument to operateChatUser.
     */
    final void exitChatGroup() {
        UserEntity user = UserSession.getInstance().getUser();
        if (user != null) {
            showLoading();
            MessageApi.operateChatUser(sessionId, user.getUidInt(), "", new ResultCallback() {
                @Override
                public void onSuccess(Object entity, int msgType) {
                    doExitChat();
                }

                @Override
                public void onFail(RequestError error, int msgType) {
                    ToastUtils.showLong(error.getMessage());
                    doExitChatError(error);
                }
            });
        }
    }

    /**
     * Hides loading first. Code -100 then also clears the group locally through doGroupNotExist;
     * any other code leaves the screen open after the toast the caller already showed.
     */
    public void doExitChatError(RequestError error) {
        hideLoading();
        if (error.getCode() == -100) {
            doGroupNotExist();
        }
    }

    /**
     * Hides the local session row rather than deleting it. The GroupChangedEvent with groupChanged
     * true is posted on the default EventBus so subscribers can react to the change.
     */
    final void doExitChat() {
        sessionDBHelper.hideSession(sessionId);
        hideLoading();
        ChatUtils.finishActivitiesAboveMain();
        GroupChangedEvent event = new GroupChangedEvent();
        event.setGroupChanged(true);
        EventBus.getDefault().post(event);
    }

    /**
     * 群不存在
     */
    private void doGroupNotExist() {
        // Unlike doExitChat, this deletes the session's messages and the session row outright and
        // leaves the chat room. Loading has already been hidden by doExitChatError.
        String uid = UserSession.getInstance().getUser().getUidInt();
        PrivateChatMsgDao chatMsgDao = new PrivateChatMsgDao(context, uid);
        chatMsgDao.deleteBySession(sessionId);
        sessionDBHelper.deleteSession(sessionId);
        ChatServiceProxy.getInstance().leaveRoom(sessionId);
        ChatUtils.finishActivitiesAboveMain();
        GroupChangedEvent event = new GroupChangedEvent();
        event.setGroupChanged(true);
        EventBus.getDefault().post(event);
    }


    /**
     * Dissolve path for the isAuthor role. Success and failure share exitChatGroup's handlers, so
     * a dissolved group is cleaned up locally the same way as one the user left.
     */
    final void deleteChatGroup() {
        showLoading();
        MessageApi.deleteChat(sessionId, new ResultCallback() {
            @Override
            public void onSuccess(Object entity, int msgType) {
                doExitChat();
            }

            @Override
            public void onFail(RequestError error, int msgType) {
                ToastUtils.showLong(error.getMessage());
                doExitChatError(error);
            }
        });
    }


    /**
     * Both loading helpers ignore calls when no LoadingCallBack has been set.
     */
    private void showLoading() {
        if (loadingCallBack != null) {
            loadingCallBack.showLoading();
        }
    }

    final void hideLoading() {
        if (loadingCallBack != null) {
            loadingCallBack.hideLoading();
        }
    }
}
