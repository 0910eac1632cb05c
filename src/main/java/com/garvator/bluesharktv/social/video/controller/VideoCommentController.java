/*
 * Builds a bottom-anchored, undimmed input dialog around a DynamicInputToolBar and an item dialog
 * for a single comment, and passes what the user does in each to listeners set by the caller. The
 * constructor runs initView, initListener and initData in that order. When the user taps the
 * toolbar, its child-view listener checks login and non-empty text, then dismisses the dialog and
 * hands the text to the send listener. Picks in the item dialog reach the comment listener as
 * action codes 10009 or 10010. The listeners and the item labels are the state the methods share.
 */
package com.garvator.bluesharktv.social.video.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.view.dialog.impl.DialogFactoryImpl;
import com.garvator.bluesharktv.message.view.dialog.impl.NormalDialogImpl;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.video.VideoComment;
import com.garvator.bluesharktv.social.video.VideoDynamicEntity;
import com.garvator.bluesharktv.social.view.DynamicInputToolBar;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentController extends BaseController{
    /**
     * Receives item-dialog picks and is called without a null check, so it must be set before the
     * user taps an item.
     */
    OnCommentListener onCommentListener;
    DynamicInputToolBar toolBar;
    /**
     * Optional: sendClick is skipped when this is null.
     */
    OnSendClickListener onSendClickListener;
    Dialog dialog;
    /**
     * Rebuilt on every showItemDialog call, and showDialog's position-1 branch reads its size.
     */
    List<String> items = new ArrayList<String>();
    public VideoCommentController(Context context) {
        super(context);
        // initListener registers on toolBar, which only initView creates, so this order must hold.
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // The null guards let initView run again without replacing the toolbar or dialog already
        // wired up.
        if (toolBar == null) {
            toolBar = new DynamicInputToolBar(context);
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.DialogDefault);
            dialog.setContentView(toolBar);
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the bottom-gravity
            // toolbar stays above the keyboard.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // Full width with a height that wraps the toolbar; dimAmount 0 leaves the content
            // behind the dialog undimmed.
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.dimAmount = 0.0f;
            dialog.getWindow().setAttributes(p);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                // A signed-out user is sent to login and the typed text is kept in the toolbar.
                if (!UserSession.getInstance().isLoggedIn()){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(toolBar.getSendText())){
                        showToast("请输入发送内容");
                    } else {
                        // The dialog is closed before the text is dispatched, and the text is read
                        // again for sendClick before clearText empties it, so the listener gets
                        // what was typed.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (onSendClickListener != null) {
                            onSendClickListener.sendClick(toolBar.getSendText());
                        }
                        toolBar.clearSendText();
                    }
                }
            }
        });
    }

    public void createCommentDialog(int userId, String nickName) {
        // The userId of -1 is the caller's signal for no reply target.
        if (userId == -1) {
            toolBar.setSendHintText("");
        } else {
            toolBar.setSendHintText("" + nickName);
        }
        if (dialog != null) {
            dialog.show();
        }
        // The keyboard is requested after show() so the toolbar is on screen when it takes focus.
        KeyboardUtils.showKeyboard(toolBar);
    }

    public void createCommentDialog(){
        toolBar.setSendHintText("");
        if (dialog != null) {
            dialog.show();
        }
        KeyboardUtils.showKeyboard(toolBar);
    }

    /**
     * Fills a comment from the session user as author and the given id and name as reply target.
     * getUser() must be non-null, and parseInt throws NumberFormatException if the uid string is
     * not numeric.
     */
    public DynamicCommentEntity createComment(int userId, String nicname,
                                              String noteText) {
        UserEntity userEntity = UserSession.getInstance().getUser();
        DynamicCommentEntity commentEntity = new DynamicCommentEntity();
        commentEntity.setId(Integer.parseInt(userEntity.getUidInt()));
        commentEntity.setName(userEntity.getNickName());
        commentEntity.setReplyId(userId);
        commentEntity.setReplyName(nicname);
        commentEntity.setNote(noteText);
        return commentEntity;
    }

    public void showItemDialog(VideoDynamicEntity votedEntity2, VideoComment commentEntity, boolean isOwner){
        // Clearing first keeps labels from earlier calls out. With the one entry added here the
        // list has size 1, so in showDialog only position 0 maps to an action. isOwner does not
        // affect the list.
        items.clear();
        items.add("");
        showDialog(context, votedEntity2, commentEntity);
    }

    private void showDialog(Context context,final VideoDynamicEntity votedEntity2,final VideoComment commentEntity){
        // The listener is set on the instance returned by getInstance() and is replaced on each
        // call, so a tap acts on the entities from the most recent call.
        DialogFactoryImpl.getInstance().getNormalDialogImpl().setOnDialogItemClickListener(new NormalDialogImpl.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(int itemPosition) {
                // the first item passes the comment text on, a second item passes the comment itself
                if (itemPosition == 0) {
                    // Code 10009 passes the comment text, which the fragment copies to the
                    // clipboard. Code 10010 passes the whole VideoComment.
                    onCommentListener.onComment(10009, votedEntity2, commentEntity.getNoteText());
                }
                if (items.size() > 1 && itemPosition == 1){
                    onCommentListener.onComment(10010, votedEntity2, commentEntity);
                }
            }
        });
        DialogFactoryImpl.getInstance().getNormalDialogImpl().showItemDialog(context, items);
    }

    public void setOnCommentListener(OnCommentListener l){
        onCommentListener = l;
    }

    /**
     * The action code tells the receiver how to read obj: a String for 10009, a VideoComment for
     * 10010.
     */
    public interface OnCommentListener{
        void onComment(int action, VideoDynamicEntity votedEntity, Object obj);
    }

    public interface OnSendClickListener{
        void sendClick(String text);
    }

    public void setOnSendClickListener(OnSendClickListener l){
        onSendClickListener = l;
    }
}
