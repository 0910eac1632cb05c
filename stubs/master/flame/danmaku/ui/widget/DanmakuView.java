// Stand-in for DanmakuFlameMaster's DanmakuView (no registry serves it): a small View drawing added
// comments scrolling right to left, with the members this app uses.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Each comment enters at the right edge at its time and crosses the view in DURATION_MS, in the first
 * text line (row) that is free. addDanmaku may be called from any thread.
 */
public class DanmakuView extends View {
    private static final long DURATION_MS = 8000;

    /**
     * The clock starts when the view is built and runs from then on, with no prepare, start, pause
     * or seek, whereas DanmakuFlameMaster's view reads its time from the timer its handler drives
     * after prepare.
     */
    private final long startTime = SystemClock.uptimeMillis();
    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();
    private final List<Integer> rows = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds since this view was created. */
    public long getCurrentTime() {
        return SystemClock.uptimeMillis() - startTime;
    }

    /**
     * Takes and draws the comment without any prepare call first, whereas DanmakuFlameMaster's
     * view adds comments only once prepare has set up its handler.
     */
    public void addDanmaku(BaseDanmaku item) {
        if (item == null || item.text == null) {
            return;
        }
        synchronized (items) {
            items.add(item);
            rows.add(freeRow(item));
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (items) {
            items.clear();
            rows.clear();
        }
        postInvalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** The lowest row whose last comment has fully entered the view by the time this one starts. */
    private int freeRow(BaseDanmaku item) {
        int row = 0;
        while (true) {
            boolean busy = false;
            for (int i = 0; i < items.size() - 1; i++) {
                if (rows.get(i) == row && rightEdge(items.get(i), item.time) > getWidth()) {
                    busy = true;
                    break;
                }
            }
            if (!busy) {
                return row;
            }
            row++;
        }
    }

    private float speed(BaseDanmaku item) {
        return (getWidth() + textWidth(item)) / (float) DURATION_MS;
    }

    private float textWidth(BaseDanmaku item) {
        paint.setTextSize(item.textSize > 0 ? item.textSize : 40f);
        return paint.measureText(item.text, 0, item.text.length()) + 2 * item.padding;
    }

    private float left(BaseDanmaku item, long now) {
        return getWidth() - (now - item.time) * speed(item);
    }

    private float rightEdge(BaseDanmaku item, long now) {
        return left(item, now) + textWidth(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        boolean pending = false;
        synchronized (items) {
            Iterator<BaseDanmaku> it = items.iterator();
            Iterator<Integer> rowIt = rows.iterator();
            while (it.hasNext()) {
                BaseDanmaku item = it.next();
                int row = rowIt.next();
                if (now < item.time) {
                    pending = true;
                    continue;
                }
                float x = left(item, now);
                float width = textWidth(item);
                if (x + width < 0) {
                    it.remove();
                    rowIt.remove();
                    continue;
                }
                float lineHeight = paint.getFontSpacing() + 2 * item.padding;
                float y = row * lineHeight + item.padding - paint.ascent();
                if (y > getHeight()) {
                    continue;
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3f);
                paint.setColor(item.textShadowColor);
                canvas.drawText(item.text, 0, item.text.length(), x + item.padding, y, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(item.textColor);
                canvas.drawText(item.text, 0, item.text.length(), x + item.padding, y, paint);
                pending = true;
            }
        }
        if (pending) {
            postInvalidateOnAnimation();
        }
    }
}
