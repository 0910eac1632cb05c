/*
 * Plain TextView subclass that adds no behaviour of its own; each of its three constructors
 * forwards its arguments unchanged to the matching TextView constructor.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CommentTextView extends TextView {

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
