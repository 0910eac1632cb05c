/*
 * Drives the DraweeSpan lifecycle from the view's own lifecycle. Window attach and the end of a
 * temporary detach call onAttach on every span of the current text, and window detach and the
 * start of a temporary detach call onDetach. A text change detaches the old spans and attaches the
 * new ones only if the old ones were attached. spansAttached is the state these paths share, and
 * hasDraweeInText lets every pass skip texts without spans.
 */
package com.garvator.bluesharktv.live.view.dreweetext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows DraweeSpans: the spans of its text load their images while the view is in
 * a window and let them go when it leaves the window or gets another text.
 */
public class DraweeTextView extends TextView {

    /**
     * Computed once per setText; when false, getSpans returns an empty array without scanning the
     * text.
     */
    private boolean hasDraweeInText;
    /**
     * True between attachSpans and detachSpans; setText reads it to decide whether the new spans
     * should load right away.
     */
    private boolean spansAttached;

    public DraweeTextView(Context context) {
        super(context);
    }

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Read before detachSpans clears it, or a view already on screen would never attach its
        // new spans. detachSpans must also run before super.setText, because getSpans reads
        // getText() and would then find only the new spans.
        boolean wasAttached = spansAttached;
        if (wasAttached) {
            detachSpans();
        }
        super.setText(text, type);
        // A null text fails instanceof, so it counts as having no spans.
        hasDraweeInText = text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), DraweeSpan.class).length > 0;
        if (wasAttached) {
            attachSpans();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachSpans();
    }

    @Override
    protected void onDetachedFromWindow() {
        detachSpans();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStartTemporaryDetach() {
        detachSpans();
        super.onStartTemporaryDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        attachSpans();
    }

    /**
     * A span's image changed (loaded or released): redraw the text.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        // The span drawables use this view as their callback but are not its own drawables, so the
        // whole view is redrawn to show the new image.
        if (hasDraweeInText) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    private void attachSpans() {
        for (DraweeSpan span : getSpans()) {
            span.onAttach(this);
        }
        spansAttached = true;
    }

    private void detachSpans() {
        for (DraweeSpan span : getSpans()) {
            span.onDetach();
        }
        spansAttached = false;
    }

    /**
     * Queried from the current text each time, so the spans always match what setText last stored.
     */
    private DraweeSpan[] getSpans() {
        CharSequence text = getText();
        if (hasDraweeInText && text instanceof Spanned) {
            return ((Spanned) text).getSpans(0, text.length(), DraweeSpan.class);
        }
        return new DraweeSpan[0];
    }
}
