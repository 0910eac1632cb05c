/*
 * Serves a set list of TaskFragment instances as pager pages, where page i is list entry i.
 * FragmentStatePagerAdapter saves a page's state when the page leaves the window.
 */
package com.garvator.bluesharktv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvator.bluesharktv.fragment.TaskFragment;

import java.util.List;

public class TaskPagerAdapter extends FragmentStatePagerAdapter {

    private List<TaskFragment> fragments;


    public TaskPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<TaskFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // setFragments must be called before the pager asks for the count.
        return fragments.size();
    }
}
