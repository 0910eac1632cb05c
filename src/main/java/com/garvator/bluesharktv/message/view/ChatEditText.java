/*
 * Chat edit text that adds nothing of its own and passes both constructors straight to
 * MyBaseEditText.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.view.MyBaseEditText;

public class ChatEditText extends MyBaseEditText {
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context,AttributeSet attrs) {
        super(context, attrs);
    }
}
