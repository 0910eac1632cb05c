/*
 * A chat input bar that switches between typing, an emoji panel and a hold-to-talk voice button,
 * and reports user actions to its host through onChildViewClick with numeric codes. Text changes
 * drive updateView, which swaps the send and more buttons. The mode buttons call showInputState or
 * showVoiceState, and the selected state of imv_input records whether voice mode is on. The touch
 * handlers of the edit field and the voice button share the isDown flag to tell a complete press
 * from a cancelled one.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.toolbar.EmojiFaceView;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

public class ChatInputView extends BaseFrameLayout implements TextWatcher, View.OnTouchListener {
  @Nullable @BindView(R.id.imv_input) protected ImageView imv_input;
  @Nullable @BindView(R.id.imv_emoji) protected ImageView imv_emoji;
  @Nullable @BindView(R.id.edt_input) protected ContainsEmojiEditText edt_input;
  @Nullable @BindView(R.id.tv_voice_btn) protected TextView tv_voice_btn;
  @Nullable @BindView(R.id.imv_more) protected ImageView imv_more;
  @Nullable @BindView(R.id.tv_send) protected TextView tv_send;
  @Nullable @BindView(R.id.emojiface_bar) EmojiFaceView emojifaceView;
  /**
   * Pixel threshold above the voice button's top edge; onTouch counts a touch with y at or below
   * -100 as beyond it.
   */
  private static final int INPUT_MAX_HEIGHT = 100;
  /**
   * 默认输入状态
   */
  private final int DEFAULT = 1;
  /**
   * 打开软键盘
   */
  private final int OPEN_SOFT_KEYBOARD = 2;
  /**
   * 打开表情面板
   */
  private final int OPEN_EMOJIFACE_VIEW = 3;
  public ChatInputView(Context context) {
    super(context);
  }

  public ChatInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected int layoutId() {
    return R.layout.ly_chat_input;
  }

  @Override protected void initView() {
    super.initView();
    // Gives the edit field to the emoji panel. Both fields are optional bindings used here without
    // checks, so the layout must contain them.
    emojifaceView.setInputText(edt_input);
  }

  @Override protected void initListener() {
    super.initListener();
    tv_voice_btn.setOnTouchListener(this);
    edt_input.addTextChangedListener(this);
    edt_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Sends on the IME send action or on any Enter key event. If Enter arrives as both down
        // and up, the second call finds the field already cleared and sends nothing.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
          doSendClick();
          handled = true;
        }
        return handled;
      }
    });
    edt_input.setOnTouchListener(new OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
          case MotionEvent.ACTION_DOWN:
            isDown = true;
            break;
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_OUTSIDE:
            isDown = false;
            break;
          case MotionEvent.ACTION_UP:
            // Only a press that began in the field and was not cancelled returns to the default
            // state, which hides the emoji panel. Returning false keeps the field's normal touch
            // handling.
            if (isDown) {
              showInputState(DEFAULT);
            }
            isDown = false;
            break;
        }
        return false;
      }
    });
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    updateView(s);
  }

  boolean isDown = false;
  private void updateView(CharSequence s){
    // Text that is only whitespace counts as empty, so "  " shows the more button rather than
    // send.
    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim())) {
      tv_send.setVisibility(VISIBLE);
      imv_more.setVisibility(GONE);
      imv_emoji.setSelected(true);
    } else {
      tv_send.setVisibility(GONE);
      imv_more.setSelected(false);
      imv_more.setVisibility(VISIBLE);
      imv_emoji.setSelected(false);
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void afterTextChanged(Editable s) {

  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        isDown = true;
        tv_voice_btn.setText("松开　结束");
        onChildViewClick(v, 30000);
        v.setSelected(true);
        break;
      case MotionEvent.ACTION_UP:
        v.setSelected(false);
        if (isDown) {
          // y is relative to the button's top edge: a release at y = -50 sends 30001, and a
          // release at y = -150 sends 30002. A release with no preceding down sends neither.
          if (event.getY() > -INPUT_MAX_HEIGHT) {
            onChildViewClick(v, 30001);
          } else {
            onChildViewClick(v, 30002);
          }
        }
        tv_voice_btn.setText("按住　说话");
        isDown = false;
        break;
      case MotionEvent.ACTION_MOVE:
        boolean inSide = false;
        // inSide turns true once the finger is 100 px or more above the button, e.g. at y = -100
        // or -120.
        if (event.getY() <= -INPUT_MAX_HEIGHT) {
          inSide = true;
        }
        onChildViewClick(v, 30003, inSide);
        break;
      case MotionEvent.ACTION_CANCEL:
        onChildViewClick(v, 30002);
        isDown = false;
        v.setSelected(false);
        break;
      case MotionEvent.ACTION_OUTSIDE:
        onChildViewClick(v, 30002);
        isDown = false;
        v.setSelected(false);
        break;
    }
    // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this listener, so
    // the up, move and cancel branches are reached.
    return true;
  }
  @OnClick({ R.id.imv_input, R.id.imv_emoji, R.id.imv_more, R.id.tv_send }) @SuppressWarnings("unused") protected void onClick(View v) {
    switch (v.getId()) {
      case R.id.imv_input:
        doInputImgClick();
        break;
      case R.id.imv_emoji:
        showInputState(OPEN_EMOJIFACE_VIEW);
        break;
      case R.id.imv_more:
        onChildViewClick(v, 30004);
        break;
      case R.id.tv_send:
        doSendClick();
        break;
    }
  }
  private void doInputImgClick() {
    // A selected imv_input means voice mode is showing, so a tap returns to typing with the
    // keyboard; otherwise it enters voice mode.
    if (!imv_input.isSelected()) {
      showVoiceState();
    } else {
      showInputState(OPEN_SOFT_KEYBOARD);
    }
  }

  final void doSendClick() {
    String content = edt_input.getText().toString();
    // EmojiParser runs before the blank check, so the check tests the parsed text. Clearing the
    // field afterwards fires onTextChanged, which hides the send button again.
    content = EmojiParser.getInstance(getContext()).parseEmoji(content);
    if (content.trim().length() > 0) {
      onChildViewClick(tv_send, 30011, content);
      edt_input.setText("");
    }
  }

  final void showInputState(int inputType) {
    imv_input.setSelected(false);
    tv_voice_btn.setVisibility(GONE);
    edt_input.setVisibility(VISIBLE);
    if (inputType == OPEN_SOFT_KEYBOARD) {
      emojifaceView.setVisibility(GONE);
      KeyboardUtils.showKeyboard(edt_input);
    } else if (inputType == OPEN_EMOJIFACE_VIEW) {
      KeyboardUtils.hideKeyboard(edt_input);
      // The panel appears 300 ms after the keyboard hide request, posted through a Handler on the
      // calling thread's looper.
      new Handler().postDelayed(new Runnable() {
        public void run() {
          emojifaceView.setVisibility(VISIBLE);
        }
      }, 300L);
    } else {
      emojifaceView.setVisibility(GONE);
    }
    // Applies the send/more choice again for the current text, since showVoiceState hides send.
    updateView(edt_input.getText());
  }

  private void showVoiceState() {
    imv_input.setSelected(true);
    imv_emoji.setSelected(false);
    edt_input.setVisibility(GONE);
    tv_voice_btn.setVisibility(VISIBLE);
    tv_send.setVisibility(GONE);
    imv_more.setSelected(true);
    imv_more.setVisibility(VISIBLE);
    close();
  }

  public void close() {
    emojifaceView.setVisibility(GONE);
    KeyboardUtils.hideKeyboard(edt_input);
  }
}
