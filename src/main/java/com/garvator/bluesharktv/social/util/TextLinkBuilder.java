/*
 * Appends colored, clickable link text to a SpannableStringBuilder. Each link is a pooled LinkSpan
 * carrying a span id and an int payload. When tapped, a span reports both to the listener set
 * through setClickListener, then raises the static suppressClick flag so the surrounding view's
 * own click handler can skip that tap. Callers call recycleSpans before rebuilding text so that
 * spans already made can be reused.
 */
package com.garvator.bluesharktv.social.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class TextLinkBuilder {
    /**
     * Static, so it is shared by every builder instance; it is set true by LinkSpan.onClick and
     * reset by the view click listener that reads it.
     */
    public static boolean suppressClick = false;

    /**
     * Spans available for reuse; obtainSpan takes them from the front.
     */
    protected List<LinkSpan> recycledSpans = new ArrayList<>();
    /**
     * Spans handed out since the last recycleSpans call.
     */
    protected List<LinkSpan> activeSpans = new ArrayList<>();

    private Context context;
    private OnChildViewClickListener clickListener;

    public TextLinkBuilder(Context context) {
        this.context = context;
    }

    /**
     * Moves every active span into the reuse pool; call this before building new text so the pool
     * does not only grow.
     */
    public void recycleSpans() {
        recycledSpans.addAll(activeSpans);
        activeSpans.clear();
    }

    public void setClickListener(OnChildViewClickListener listener) {
        clickListener = listener;
    }

    /**
     * Reuses a pooled span when one exists, otherwise creates one; either way it is recorded as
     * active.
     */
    protected LinkSpan obtainSpan() {
        LinkSpan span;
        if (recycledSpans != null && recycledSpans.size() > 0) {
            span = recycledSpans.remove(0);
        } else {
            span = new LinkSpan();
        }
        activeSpans.add(span);
        return span;
    }

    /**
     * Uses R.color.fonthref as the link color.
     */
    public void appendLink(String text, int payload, int spanId, SpannableStringBuilder spannableStringBuilder) {
        appendLink(text, payload, spanId, R.color.fonthref, spannableStringBuilder);
    }

    public void appendLink(String text, int payload, int spanId, int colorRes, SpannableStringBuilder spannableStringBuilder) {
        // Empty or null text, or a null builder, appends nothing and takes no span from the pool.
        if (!TextUtils.isEmpty(text) && spannableStringBuilder != null) {
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(text);
            // The span covers exactly the new text. For example, with "abc" already in the
            // builder, appending "xy" spans offsets 3 to 5.
            applySpan(start, spannableStringBuilder.length(), payload, spanId, colorRes, spannableStringBuilder);
        }
    }

    public void applySpan(int start, int end, int payload, int spanId, int colorRes, SpannableStringBuilder spannableStringBuilder) {
        LinkSpan span = obtainSpan();
        if (span != null) {
            span.setSpanId(spanId);
            span.setPayload(payload);
            span.setColorRes(colorRes);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the link out of
            // the span.
            spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Inner, not static, so each span reads the outer builder's context and current click listener
     * at click and draw time.
     */
    class LinkSpan extends ClickableSpan {

        private int payload = 0;
        private int spanId = 0;
        /**
         * Until setColorRes is called, the span draws in the transparent color.
         */
        private int colorRes = R.color.transparent;

        public LinkSpan() {
            super();
        }

        @Override
        public void onClick(View v) {
            // Without a listener, the tap does nothing and suppressClick stays false, so the
            // enclosing view still gets the click.
            if (clickListener != null) {
                clickListener.onChildViewClick(v, spanId, payload);
                TextLinkBuilder.suppressClick = true;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The color is resolved from resources on each draw, and the default underline of a
            // clickable span is removed.
            ds.setColor(context.getResources().getColor(colorRes));
            ds.setUnderlineText(false);
        }

        public void setSpanId(int spanId) {
            this.spanId = spanId;
        }

        public void setPayload(int payload) {
            this.payload = payload;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }
    }
}
