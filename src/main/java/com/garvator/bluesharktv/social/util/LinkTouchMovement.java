/*
 * Extends link handling in a TextView so that only a quick press on a ClickableSpan fires the
 * link. On press down, the span under the finger is selected and the time is recorded. On release,
 * the span fires only if the release comes within 500 ms. Touches that miss every span clear the
 * selection and fall through to LinkMovementMethod. One shared instance is handed out by
 * getInstance.
 */
package com.garvator.bluesharktv.social.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovement extends LinkMovementMethod {

    /**
     * Time of the last press down on a span; it is compared on the matching release.
     */
    private long lastPressTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates to text layout coordinates by
            // removing padding and adding the scroll offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Finds the text line at the touch height, then the character offset nearest the touch
            // on that line.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Collects clickable spans covering that single offset; when spans overlap, only the
            // first one is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // only a short press counts as a click on the link
                    if (System.currentTimeMillis() - lastPressTime < 500) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastPressTime = System.currentTimeMillis();
                }
                // Consuming both down and up on a span keeps the base class from handling the link
                // a second time.
                return true;
            } else {
                // A touch outside any span clears the highlight left by an earlier press, then the
                // base class handles the event.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static LinkTouchMovement instance;

    public static LinkTouchMovement getInstance() {
        if (instance == null)
            instance = new LinkTouchMovement();
        return instance;
    }
}
