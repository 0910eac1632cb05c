/*
 * Builds the bottom bar of the landscape floating live view: a play checkbox, a cb_dm checkbox, a
 * chat input with a send button, and a login button. User actions are passed up through
 * onChildViewClick as integer codes: 3 and 6 carry a checkbox state, 5 is play, 8 carries the chat
 * text, 22 marks an empty send, 18 marks the input being touched, and 20 is login. Touching the
 * input, sending, and the login button all check UserManager first and open LoginDialog when no
 * user is logged in. The view also sets the shared static LiveFloatingHorzontalView.isShowSoft, to
 * true when the input is touched and to false after a successful send.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.manager.UserManager;
import com.garvator.bluesharktv.util.KeyUtil;
import com.garvator.bluesharktv.util.ToastUtil;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

public class LiveFloatingHorizontalBottomView extends BaseFrameLayout {

    @Nullable
    @Bind(R.id.cb_play_full)
    protected CheckBox cb_play_full;

    @Nullable
    @Bind(R.id.edittext)
    protected ContainsEmojiEditText edittext;

    @Nullable
    @Bind(R.id.cb_dm)
    protected CheckBox cb_dm;

    public LiveFloatingHorizontalBottomView(Context context) {
        super(context);
    }

    public LiveFloatingHorizontalBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_live_floating_horizontal_bottom;
    }

    @Override
    protected void initListener() {
        // The superclass setup runs first, and then the listeners are added to edittext.
        super.initListener();
        edittext.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked, so each touch gesture is gated once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!UserManager.getInstance().isLogin()) {
                        LoginDialog.create(getContext());
                        // Returning true consumes the down event, so the edit text's own touch
                        // handling is skipped while logged out. Returning false below lets focus
                        // and the keyboard proceed as usual.
                        return true;
                    }
                    LiveFloatingHorzontalView.isShowSoft = true;
                    onChildViewClick(v, 18);
                }
                return false;
            }
        });

        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event is ignored unless the soft keyboard reports send or done. Returning
                // false in every case keeps the default editor action.
                boolean imeSend = actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE;
                if (imeSend || (event != null && actionId == EditorInfo.IME_NULL)) {
                    if (!UserManager.getInstance().isLogin()) {
                        LoginDialog.create(getContext());
                    } else if (imeSend || KeyUtil.isEnterKey(actionId, event)) {
                        dealSend(v);
                    }
                }
                return false;
            }
        });
    }

    @Nullable
    @OnClick({R.id.cb_play_full, R.id.btn_play, R.id.btn_login, R.id.cb_dm, R.id.tv_send})
    protected void onClick(View view) {
        // All five bound ids arrive here, and each is routed by view id.
        switch (view.getId()) {
            case R.id.btn_play:
                onChildViewClick(view, 5);
                break;
            case R.id.btn_login:
                if (!UserManager.getInstance().isLogin()) {
                    LoginDialog.create(getContext());
                } else {
                    onChildViewClick(view, 20);
                }
                break;
            case R.id.cb_play_full:
                // A CheckBox has already toggled when its click listener runs, so isChecked gives
                // the new state after the click.
                onChildViewClick(view, 3, cb_play_full.isChecked());
                break;
            case R.id.cb_dm:
                onChildViewClick(view, 6, cb_dm.isChecked());
                break;
            case R.id.tv_send:
                dealSend(view);
                break;
        }
    }

    /**
     * Reached from tv_send and from the editor action listener. It checks login again because both
     * paths can call it directly.
     */
    final void dealSend(View view) {
        if (!UserManager.getInstance().isLogin()) {
            LoginDialog.create(getContext());
        } else {
            // isEmpty rejects empty text, and the trim check rejects whitespace-only text. For
            // example, "   " goes to the empty branch. Text that passes is sent untrimmed.
            if (!TextUtils.isEmpty(edittext.getText()) && edittext.getText().toString().trim().length() > 0) {
                closeKeyborad();
                LiveFloatingHorzontalView.isShowSoft = false;
                onChildViewClick(view, 8, edittext.getText().toString());
            } else {
                ToastUtil.showToast(getContext(), R.string.chat_string_not_null);
                closeKeyborad();
                // The empty case is still reported, with code 22 and no text.
                onChildViewClick(view, 22, null);
            }

            // The input is cleared after both branches, but only when the user is logged in. When
            // logged out, the typed text stays.
            edittext.setText("");
        }
    }

    /**
     * 关闭键盘
     */
    public void closeKeyborad() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit text's window token, so it hides the keyboard only for the window that
        // holds this bar.
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

    /**
     * setChecked does not fire the click listener, so updating the state from outside sends no
     * code-3 event.
     */
    public void setCheckPlay(boolean isPlaying) {
        cb_play_full.setChecked(isPlaying);
    }
}
