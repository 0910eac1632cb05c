/*
 * Supplies the home screen's pager with one fragment per tab, creating a new fragment each time
 * the pager asks for one. The page count follows the titles list, while the fragment type depends
 * only on position: 1, 2 and 3 have their own fragments, and any other position gives the hot
 * page.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garvator.bluesharktv.home.fragment.HomeFollowFragment;
import com.garvator.bluesharktv.home.fragment.HomeGameFragment;
import com.garvator.bluesharktv.home.fragment.HomeHotFragmentNew;
import com.garvator.bluesharktv.home.fragment.HomeRecreationFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private List<CharSequence> titles;

    public HomePagerAdapter(List<CharSequence> titles, FragmentManager fm) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position mapping: 3 is follow, 2 is recreation, 1 is game, and everything else,
        // including 0 and any titles beyond the fourth, is hot.
        if (position == 3) {
            Fragment fragment = new HomeFollowFragment();
            return fragment;
        }else if (position == 2) {
            HomeRecreationFragment fragment = new HomeRecreationFragment();
            return fragment;
        } else if (position == 1) {
            HomeGameFragment fragment = new HomeGameFragment();
            return fragment;
        }
        HomeHotFragmentNew fragment = new HomeHotFragmentNew();
        return fragment;
    }

    @Override
    public int getCount() {
        // With fewer than four titles the higher-position fragments are never requested.
        return titles.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to FragmentStatePagerAdapter, so its standard removal and state saving
        // apply unchanged.
        super.destroyItem(container, position, object);
    }
}
