/*
 * Supplies the pages of a game pager from a list of game ids. Page 0 is a RecGameFragment and
 * every later page is a VideoFragment. Each page gets its id under the GAME_ID argument key.
 * FragmentStatePagerAdapter calls getItem again to rebuild a page that was destroyed.
 */
package com.garvator.bluesharktv.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.fragment.RecGameFragment;
import com.garvator.bluesharktv.common.fragment.VideoFragment;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;

import java.util.List;

public class GamePagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<String> gameIds;
    private OnDataLoadCompleteListener listener;

    public GamePagerAdapter(FragmentManager fm, OnDataLoadCompleteListener listener) {
        super(fm);
        this.fragmentManager = fm;
        this.listener = listener;
    }

    public void setGameIds(List<String> gameIds) {
        // This only replaces the list reference. The pager reads the new count after
        // notifyDataSetChanged is called on it.
        this.gameIds = gameIds;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        Bundle bundle = new Bundle();
        // The id for a page is the list entry at the same index. For example, with ids [a, b, c],
        // page 2 is a VideoFragment for c.
        if(position == 0){
            fragment = new RecGameFragment();
            bundle.putString("GAME_ID", gameIds.get(position));
            fragment.setArguments(bundle);
        } else {
            fragment = new VideoFragment();
            bundle.putString("GAME_ID", gameIds.get(position));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // With no list set there are zero pages, so the pager asks getItem for nothing.
        return gameIds == null ? 0 : gameIds.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
