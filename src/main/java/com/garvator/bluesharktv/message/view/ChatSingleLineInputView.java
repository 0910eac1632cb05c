/*
 * A single-line variant of BaseLimitedLengthInputView that only supplies its own layout resource;
 * all other behaviour comes from the base class.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;

public class ChatSingleLineInputView extends BaseLimitedLengthInputView {
    public ChatSingleLineInputView(Context context) {
        super(context);
    }

    public ChatSingleLineInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_chat_singleline_inputview;
    }
}
