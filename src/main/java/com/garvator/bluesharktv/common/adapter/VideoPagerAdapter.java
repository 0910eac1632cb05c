/*
 * Serves a caller-supplied list of fragments to a ViewPager through FragmentStatePagerAdapter. The
 * list is given at construction or later through setFragments, and while it is null the pager sees
 * zero pages.
 */
package com.garvator.bluesharktv.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garvator.bluesharktv.common.fragment.VideoTypeFragment;

import java.util.List;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public VideoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public VideoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Only swaps the reference, so by the PagerAdapter contract the caller must call
     * notifyDataSetChanged for the pager to pick up the new list.
     */
    public void setFragments(List<Fragment> fragments){
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from the pager and are bounded by getCount, which reports the size of
        // this same list.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof VideoTypeFragment){

        }
        super.destroyItem(container, position, object);
    }
}
