package com.garvator.bluesharktv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvator.bluesharktv.base.fragment.BaseFragment;

import java.util.List;

/**
 * Pages are the listed fragments in list order. getCount has no null check, unlike
 * GamePagerAdapter, so the list is given to the constructor.
 */
public class TabAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    protected TabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
