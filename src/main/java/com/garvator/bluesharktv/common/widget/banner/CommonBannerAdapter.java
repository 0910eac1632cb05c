package com.garvator.bluesharktv.common.widget.banner;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * Pager adapter for SliderBannerLayout. Pages come from getView, which gets a page view that has
 * left the pager for reuse (or null). Subclasses may report a huge getCount so the banner can
 * cycle endlessly; getRealCount is the number of banners and getPositionForIndicator maps a pager
 * position onto one of them.
 */
public abstract class CommonBannerAdapter extends PagerAdapter {

    private final LinkedList<View> recycledViews = new LinkedList<>();

    public abstract View getView(LayoutInflater inflater, View convertView, int position);

    public abstract int getRealCount();

    public abstract int getPositionForIndicator(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(LayoutInflater.from(container.getContext()), recycledViews.poll(), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, since positions are not tied to items.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
