/*
 * Shows a fraction as numerator/denominator text, colouring the numerator live_blue unless it is
 * zero. setFraction builds the spanned text. onDraw then also paints the numerator and the
 * "/denominator" part directly at y = 0, using numeratorColor or live_blue for the first and
 * #333333 for the second. numeratorColor affects only that painted layer, not the spanned text.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvator.bluesharktv.R;

public class FractionTextView extends TextView {
    private int numerator;
    private int denominator;
    int numeratorColor;

    public FractionTextView(Context context) {
        super(context);
    }

    public FractionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumeratorColor(int color) {
        this.numeratorColor = color;
    }

    public void setFraction(int numerator,int denominator){
        this.numerator = numerator;
        this.denominator = denominator;
        String fraction = numerator + "/" + denominator;
        // index is the numerator's length; for 3 and 10 the text is 3/10, index is 1, and the span
        // covers just the 3.
        int index = fraction.indexOf("/");
        SpannableStringBuilder builder = new SpannableStringBuilder(fraction);
        // Only a numerator of exactly 0 keeps the current text colour; every other value,
        // negatives included, gets live_blue.
        if(!"0".equals(fraction.substring(0, index))) {
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.live_blue)), 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            builder.setSpan(new ForegroundColorSpan(getCurrentTextColor()),0,index,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setText(builder);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // Zero counts as unset, so setNumeratorColor(0) also falls back to live_blue.
        if(numeratorColor == 0) {
            paint.setColor(getResources().getColor(R.color.live_blue));
        }else{
            paint.setColor(numeratorColor);
        }
        canvas.drawText(String.valueOf(numerator),0,0,paint);
        Paint paint2 = new Paint();
        paint2.setColor(Color.parseColor("#333333"));
        // The denominator part starts one text size to the right of the numerator's x position.
        canvas.drawText("/" + String.valueOf(denominator), getTextSize(), 0, paint2);
    }
}
