/*
 * Clickable text span that draws its text, without an underline, in a color looked up from a color
 * resource. Its onClick is empty, so a click has no effect unless a subclass overrides it.
 */
package com.garvator.bluesharktv.navigation;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickableSpan extends ClickableSpan {
    protected int textColor;
    protected Context context;

    public NoUnderlineClickableSpan(int textResId, Context context) {
        this.textColor = textResId;
        this.context = context;

    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // textColor holds a resource id, not a color value, so it is resolved through the context
        // on every redraw.
        paint.setColor(context.getResources().getColor(textColor));
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {

    }
}
