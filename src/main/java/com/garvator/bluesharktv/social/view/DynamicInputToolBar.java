/*
 * Provides a comment input bar with a text field, a send button, an emoji icon and an emoji panel,
 * and switches between the soft keyboard and the panel. Tapping the field hides the panel and
 * shows the keyboard. Tapping the emoji icon hides the keyboard and shows the panel 300 ms later.
 * Sending happens through the send button or through the IME send action or Enter, and both report
 * code 10022 through onChildViewClick. The owner can then read getSendText, clear the field, set a
 * hint or close both inputs. The TextWatcher callbacks are registered but left empty.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.view.toolbar.EmojiFaceView;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

public class DynamicInputToolBar extends BaseDynamicView implements TextWatcher {
    @BindView(R.id.emojiIcon)
    protected ImageView emojiIcon;

    @BindView(R.id.sendText)
    protected TextView sendText;

    @BindView(R.id.inputEdit)
    protected EditText inputEdit;

    @BindView(R.id.emojiface_bar)
    protected EmojiFaceView emojifaceView;

    /**
     * Records that a touch began on the field, so only an UP that follows a DOWN switches from the
     * panel to the keyboard.
     */
    boolean isDown = false;

    public DynamicInputToolBar(Context context) {
        super(context);
    }

    public DynamicInputToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamic_inputtoobar;
    }


    @Override
    protected void initView() {
        super.initView();

        emojifaceView.setInputText(inputEdit);
    }

    @Override
    protected void initListener() {
        super.initListener();

        inputEdit.addTextChangedListener(this);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the IME send action or for an Enter key event. A hardware Enter
                // delivers DOWN then UP, and only the DOWN reports 10022; true is returned for
                // both so the UP is consumed too.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        onChildViewClick(v, 10022);
                    }
                    return true;
                }
                return false;
            }
        });
        inputEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isDown = true;
                        break;
                    // There is no break here, so after an UP the flag is also cleared by the
                    // shared reset below.
                    case MotionEvent.ACTION_UP:
                        if (isDown) {
                            emojifaceView.setVisibility(GONE);
                            KeyboardUtils.showKeyboard(inputEdit);
                        }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        isDown = false;
                        break;
                }
                // Returning false leaves normal EditText touch handling, such as focus and cursor
                // placement, in place.
                return false;
            }
        });
        emojiIcon.setOnTouchListener(TouchListeners.getTouchListener());
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildViewClick(view, 10022);
            }
        });
        emojiIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first, and the panel is made visible 300 ms later through
                // a Handler on the thread handling the click.
                KeyboardUtils.hideKeyboard(inputEdit);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emojifaceView.setVisibility(VISIBLE);
                    }
                }, 300);
            }
        });
    }

    /**
     * Hides both the emoji panel and the keyboard.
     */
    public void close() {
        emojifaceView.setVisibility(GONE);
        KeyboardUtils.hideKeyboard(inputEdit);
    }

    public String getSendText() {
        // The field text is passed through EmojiParser.parseEmoji before it is returned. The field
        // itself is left unchanged; clearSendText empties it.
        return EmojiParser.getInstance(getContext()).parseEmoji(inputEdit.getText().toString());
    }

    /**
     * Sets the hint, focuses the field and hides the emoji panel; the keyboard is not shown here.
     */
    public void setSendHintText(String hintText) {
        inputEdit.setHint(hintText);
        inputEdit.requestFocus();
        emojifaceView.setVisibility(View.GONE);
    }

    public void clearSendText() {
        inputEdit.setText("");
    }

    /**
     * The bar is added as a TextWatcher in initListener, but none of the three callbacks does
     * anything.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
