/*
 * Owns a bottom-anchored input dialog for writing comments, plus a copy or delete menu for a
 * long-pressed comment. The constructor builds the toolbar and dialog before attaching the send
 * listener, because initListener uses toolBar. Send hands the typed text to OnSendClickListener,
 * and a menu choice goes to OnCommentListener as an action type with its data.
 */
package com.garvator.bluesharktv.social.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.view.dialog.impl.DialogFactoryImpl;
import com.garvator.bluesharktv.message.view.dialog.impl.NormalDialogImpl;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.entity.DynamicCommentEntity;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.view.DynamicInputToolBar;

import java.util.ArrayList;
import java.util.List;

public class DynamicCommentController extends BaseController {

    DynamicInputToolBar toolBar;
    Dialog dialog;
    List<String> items = new ArrayList<>();

    OnCommentListener onCommentListener;
    OnSendClickListener onSendClickListener;

    /**
     * The order matters: initListener reads toolBar, which initView creates.
     */
    public DynamicCommentController(Context context) {
        super(context);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // The null checks make initView safe to call again, keeping the same toolbar and dialog.
        if (toolBar == null) {
            toolBar = new DynamicInputToolBar(context);
        }

        if (dialog == null) {
            dialog = new Dialog(context, R.style.DialogDefault);
            dialog.setContentView(toolBar);
            // The dialog resizes for the soft keyboard, sits at the bottom at full width, and does
            // not dim what is behind it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0f;
            dialog.getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int actionType, Object data) {
                // Sending needs a logged-in user; otherwise login opens and the text stays in the
                // toolbar.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(toolBar.getSendText())) {
                        showToast("请输入发送内容");
                    } else {
                        // The dialog is dismissed before the callback, and the text is cleared
                        // only after the callback has read it.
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

    public void createCommentDialog(int replyId, String replyName) {
        // A reply id of 0 means a new top-level comment and shows a generic hint; any other id
        // shows the name being replied to.
        if (replyId == 0) {
            toolBar.setSendHintText("说点什么吧...");
        } else {
            toolBar.setSendHintText("回复：" + replyName);
        }
        if (dialog != null) {
            dialog.show();
        }
        // Asks for the keyboard after the dialog is shown, so the toolbar can take focus.
        KeyboardUtils.showSoftInput(toolBar);
    }

    /**
     * Unlike the handler version in BaseDynamicController, this comment gets no time or avatar.
     */
    public DynamicCommentEntity createComment(int commentId, String replyName, String note) {
        UserEntity userEntity = UserSession.getInstance().getUser();
        DynamicCommentEntity comment = new DynamicCommentEntity();
        comment.setId(Integer.parseInt(userEntity.getUidInt()));
        comment.setName(userEntity.getNickName());
        comment.setReplyId(commentId);
        comment.setReplyName(replyName);
        comment.setNote(note);
        return comment;
    }


    public void showItemDialog(final DynamicEntity entity, final DynamicCommentEntity commentEntity, boolean isCurrentDynamic) {
        // The list is rebuilt each time, so copy is always position 0 and delete, when allowed, is
        // position 1.
        items.clear();
        items.add("复制");
        if (isCurrentDynamic) {
            items.add("删除");
        }
        showDialog(context, entity, commentEntity);
    }

    private void showDialog(final Context context, final DynamicEntity entity, final DynamicCommentEntity commentEntity) {
        // Sets the click listener on the item dialog obtained from the factory before showing it.
        // onCommentListener must be set before the user picks an item.
        DialogFactoryImpl.getInstance().getNormalDialogImpl().setOnDialogItemClickListener(new NormalDialogImpl.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(int position) {
                // 10009: 复制评论, 10010: 删除评论
                if (position == 0) {
                    onCommentListener.onComment(10009, entity, commentEntity.getNote());
                }
                // The size check keeps position 1 from meaning delete when the menu holds only
                // copy.
                if (items.size() > 1 && position == 1) {
                    onCommentListener.onComment(10010, entity, commentEntity);
                }
            }
        });
        DialogFactoryImpl.getInstance().getNormalDialogImpl().showItemDialog(context, items);
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public interface OnCommentListener {
        void onComment(int viewType, DynamicEntity entity, Object data);
    }

    public interface OnSendClickListener {
        void sendClick(String content);
    }
}
