/*
 * Keeps a DotView's dot count and highlighted dot in step with a ViewPager. setViewPager hooks a
 * page listener onto the pager and a data set observer onto the adapter it holds at that moment.
 * Both call refresh, which reads the page count and current item afresh and passes them to setNum.
 */
package com.garvator.bluesharktv.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.garvator.bluesharktv.common.widget.banner.DotView;

/**
 * Page dots that follow a ViewPager: one dot per page, the current page highlighted. The dot count
 * follows changes of the pager's adapter.
 */
public class CircleIndicator extends DotView {

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            refresh();
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pager's adapter must be set before this call.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing before adding keeps one listener when the same pager is set again.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Detaches the previously observed adapter so its changes no longer trigger refresh.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        observedAdapter = viewPager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(dataSetObserver);
        }
        refresh();
    }

    /**
     * Runs only after setViewPager, which sets viewPager; a null adapter gives zero dots.
     */
    private void refresh() {
        PagerAdapter adapter = viewPager.getAdapter();
        setNum(adapter == null ? 0 : adapter.getCount(), viewPager.getCurrentItem());
    }
}
