/*
 * A chat text input that takes all its behaviour from BaseLimitedLengthInputView and only supplies
 * the multi-line chat input layout through layoutId.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;

public class ChatMultiLineInputView extends BaseLimitedLengthInputView {
  public ChatMultiLineInputView(Context context) {
    super(context);
  }

  public ChatMultiLineInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected int layoutId() {
    return R.layout.ly_chat_multiline_inputview;
  }

}
