/*
 * Draws a column of seven fixed-size bars. Counting from the bottom, bars are filled white
 * according to progress out of maxProgress and the rest are black, with the bar at the boundary
 * split between the two. Setting either value does not invalidate the view, so the caller must
 * trigger a redraw.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garvator.bluesharktv.common.util.ScreenUtils;

/**
 * 竖条进度条
 */
public class LiveRectView extends View{
    private final int RECT_NUM = 7;//竖条的条数
    private int progress;
    private int maxProgress;

    public LiveRectView(Context context) {
        super(context);
    }

    public LiveRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设置当前进度值*/
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** 0-最大值*/
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);
    }

    private void drawRect(Canvas canvas){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Bars are 4dp tall and 10dp wide, and each starts 9dp below the previous one, leaving a
        // 5dp gap.
        int heightRect = ScreenUtils.dipToPx(4.0F, getContext());
        int heightMargin = ScreenUtils.dipToPx(9.0F, getContext());
        int widthRect = ScreenUtils.dipToPx(10.0F, getContext());
        int heightTemp = 0;
        // The per-bar value is computed in floating point. Example: max 70 and progress 25
        // give 10 per bar, index 2, remainder 5 and fraction 0.5. The bottom two bars are white,
        // the third is half white, and the rest are black.
        float vauleRect = (float) maxProgress / RECT_NUM;
        int lightRectIndex = (int) (progress / vauleRect);
        float offsetValue = progress % vauleRect;
        float offsetProgress = offsetValue / vauleRect;
        // i counts down from 7 while y grows, so the top bar is number 7 and the bottom bar number
        // 1; bars above lightRectIndex+1 are black and bars below it white.
        for(int i = RECT_NUM; i > 0; i--){
            if(i > lightRectIndex+1){
                drawBlackRect(canvas, paint, heightTemp);
            }else if(i == lightRectIndex + 1){
                // An exact multiple leaves no remainder, so the boundary bar is fully black.
                if(offsetValue == 0){
                    drawBlackRect(canvas, paint, heightTemp);
                }else{
                    // The black part sits on top and the white part below it, so a bar fills
                    // upward.
                    float heightBlack = (1-offsetProgress)*heightRect;
                    canvas.drawRect(0, heightTemp, widthRect, heightTemp + heightBlack, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, heightTemp + heightBlack, widthRect, heightRect + heightTemp, paint);
                }
            }else{
                // White bars use the paint as is; drawBlackRect sets black again each time.
                paint.setColor(Color.WHITE);
                canvas.drawRect(0, heightTemp, widthRect, heightRect+heightTemp, paint);
            }
            heightTemp += heightMargin;
        }
    }

    private void drawBlackRect(Canvas canvas, Paint paint , int heightTemp){
        paint.setColor(Color.BLACK);
        // Recomputes the same dp sizes as drawRect, so both must change together.
        int heightRect = ScreenUtils.dipToPx(4.0F, getContext());
        int widthRect = ScreenUtils.dipToPx(10.0F, getContext());
        canvas.drawRect(0, heightTemp, widthRect, heightRect+heightTemp, paint);
    }
}
