/*
 * Pages a live category by its types, with one LiveFragment per type. Each fragment gets its type
 * id under LIVE_TYPE and the shared load listener. Page 0 gets the category passed to the
 * constructor. Other pages get the rooms that destroyItem saved in pageCache when that page last
 * left the pager.
 */
package com.garvator.bluesharktv.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.garvator.bluesharktv.entity.GameTypeEntity;
import com.garvator.bluesharktv.fragment.LiveFragment;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;

import java.util.List;

public class LiveTypePagerAdapter extends BaseTypePageAdapter<LiveCategoryEntity> {
    private OnDataLoadCompleteListener listener;

    /**
     * This constructor leaves listener null, so every fragment is given a null load listener.
     */
    public LiveTypePagerAdapter(FragmentManager fm, LiveCategoryEntity category) {
        super(fm, category);
    }

    public LiveTypePagerAdapter(FragmentManager fm, LiveCategoryEntity category, OnDataLoadCompleteListener listener) {
        super(fm, category);
        this.listener = listener;
    }

    @Override
    public void init() {
        super.init();
        if (extra != null) {
            gameTypes = extra.getTypes();
        }
    }

    public void setTypes(List<GameTypeEntity> gameTypes) {
        this.gameTypes = gameTypes;
    }

    @Override
    public Fragment getItem(int position) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LIVE_TYPE", gameTypes.get(position).getId());
        if (position == 0) bundle.putSerializable("LIVE_CATEGORY_ENTITY", extra);
        else bundle.putSerializable("LIVE_CATEGORY_ENTITY", pageCache.get(position));
        fragment.setArguments(bundle);
        fragment.setOnDataLoadCompleteListener(listener);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof LiveFragment) {
            LiveFragment fragment = (LiveFragment) object;
            LiveCategoryEntity entity = new LiveCategoryEntity();
            // The rooms are read while the fragment is still attached, before super.destroyItem
            // removes it.
            entity.setRooms(fragment.getRooms());
            pageCache.put(position, entity);
        }
        super.destroyItem(container, position, object);
    }
}
