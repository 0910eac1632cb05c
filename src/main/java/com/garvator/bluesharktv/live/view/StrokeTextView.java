/*
 * Draws text with a black outline by keeping a second TextView whose paint strokes the glyphs 1 px
 * wide, and painting that view underneath the normal text. Layout params, text, measurement and
 * layout are all mirrored onto the hidden view. That view is not added to any parent, so these
 * overrides are its only source of size and content.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvator.bluesharktv.R;

public class StrokeTextView extends TextView {
    private TextView outlineTextView = null;

    public StrokeTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlineTextView = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * Gravity is copied only here, so a later setGravity on this view does not reach the outline.
     */
    public void init() {
        TextPaint tp1 = outlineTextView.getPaint();
        tp1.setStrokeWidth(1);
        tp1.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(this.getContext().getResources().getColor(R.color.black));
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence txt = outlineTextView.getText();
        // The text is synced on each measure, and postInvalidate redraws once the outline holds
        // the new text.
        if(txt == null || !txt.equals(this.getText())){
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The outline view gets the same bounds as this view.
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first so the filled text covers the inner half of the stroke.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
