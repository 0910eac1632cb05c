package com.garvator.bluesharktv.common.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Banner that slides its pages by itself: a ViewPager filling the layout and page dots at the
 * bottom. After beginPlay the next page comes every few seconds; a touch holds the play until the
 * finger is lifted.
 */
public class SliderBannerLayout extends RelativeLayout {

    private static final int INTERVAL = 3000;

    private final ViewPager viewPager;
    private final DotView dotView;
    private CommonBannerAdapter adapter;
    private int dotNum;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public SliderBannerLayout(Context context) {
        this(context, null);
    }

    public SliderBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotView = new DotView(context);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotParams.addRule(ALIGN_PARENT_BOTTOM);
        dotParams.addRule(CENTER_HORIZONTAL);
        dotParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        addView(dotView, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public void setAdapter(CommonBannerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    /**
     * Number of dots; one per real banner.
     */
    public void setDotNum(int num) {
        this.dotNum = num;
        updateDots(viewPager.getCurrentItem());
    }

    /**
     * Starts sliding from a page in the middle of the adapter's range, on the first banner, so the
     * user can also swipe backwards.
     */
    public void beginPlay() {
        int realCount = getSize();
        if (realCount > 0) {
            int middle = adapter.getCount() / 2;
            viewPager.setCurrentItem(middle - middle % realCount, false);
        }
        updateDots(viewPager.getCurrentItem());
        resumePlay();
    }

    public void pausePlay() {
        playing = false;
        removeCallbacks(nextPage);
    }

    /**
     * Goes on sliding from the page shown.
     */
    public void resumePlay() {
        playing = true;
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    /**
     * Number of real banners in the adapter.
     */
    public int getSize() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    private void updateDots(int position) {
        dotView.setNum(dotNum, adapter == null ? 0 : adapter.getPositionForIndicator(position));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(nextPage);
                postDelayed(nextPage, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            resumePlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
