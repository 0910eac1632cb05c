package com.garvator.bluesharktv.view.toolbar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * Comment bar under a video: input field, emoji key with an emoji panel, and a send button. Send
 * reports onChildViewClick(view, ACTION_SEND, text) with the raw text; the host converts emoji
 * with EmojiParser. The panel and the soft keyboard are not shown together.
 */
public class CommentInputToolbar extends BaseFrameLayout {

    /** Child click code of the send button; the data is the typed text. */
    public static final int ACTION_SEND = 38;

    private EditText editText;
    private TextView sendBtn;
    private View emojiBtn;
    private EmojiFaceView emojiFaceView;

    public CommentInputToolbar(Context context) {
        super(context);
    }

    public CommentInputToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_comment_input_toolbar;
    }

    @Override
    protected void initView() {
        super.initView();
        editText = (EditText) findViewById(R.id.et_comment_input);
        sendBtn = (TextView) findViewById(R.id.tv_comment_send);
        emojiBtn = findViewById(R.id.iv_comment_emoji);
        emojiFaceView = (EmojiFaceView) findViewById(R.id.emojiface_bar);
        emojiFaceView.setInputText(editText);
        emojiFaceView.setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildViewClick(v, ACTION_SEND, editText.getText().toString());
            }
        });
        emojiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiFaceView.getVisibility() == VISIBLE) {
                    emojiFaceView.setVisibility(GONE);
                    showKeyboard();
                } else {
                    hideKeyboard();
                    // Shown once the keyboard has gone, so the two do not overlap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emojiFaceView.setVisibility(VISIBLE);
                        }
                    }, 300);
                }
            }
        });
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    emojiFaceView.setVisibility(GONE);
                }
                return false;
            }
        });
    }

    public void clearEditxt() {
        editText.setText("");
    }

    /** Disabled while a comment is being sent. */
    public void enableSendBtn(boolean enable) {
        sendBtn.setEnabled(enable);
    }

    public void setEditHint(String hint) {
        editText.setHint(hint);
    }

    /** Focuses the field and opens the keyboard. */
    public void setFocus() {
        emojiFaceView.setVisibility(GONE);
        editText.requestFocus();
        showKeyboard();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
