/*
 * A FragmentStatePagerAdapter whose pages come from a list supplied by setFragments. Until a list
 * is set, getCount reports 0 pages and getItem returns null. Otherwise a page position indexes
 * straight into the list. destroyItem only delegates to the superclass.
 */
package com.garvator.bluesharktv.other.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class RankingPagerAdapter extends FragmentStatePagerAdapter {


    public RankingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private List<Fragment> fragments;


    public void setFragments(List<Fragment> fragments) {
        // The list is stored by reference, and count and items are read from it on each call.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // The null branch matches getCount returning 0, so a pager asks for no items before a list
        // is set.
        return fragments == null ? null : fragments.get(i);
    }

    @Override
    public int getCount() {
        return (fragments == null ? 0 : fragments.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }


}
