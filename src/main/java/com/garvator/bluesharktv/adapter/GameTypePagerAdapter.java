/*
 * Pages a game category by its game types, with one CategoryFragment per type. Page 0 gets the
 * category passed to the constructor. Other pages get whatever destroyItem saved for them in
 * pageCache, so a page rebuilt after leaving the window gets its earlier games back.
 */
package com.garvator.bluesharktv.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.garvator.bluesharktv.entity.GameCategoryEntity;
import com.garvator.bluesharktv.entity.GameTypeEntity;
import com.garvator.bluesharktv.fragment.CategoryFragment;
import com.garvator.bluesharktv.listener.OnDataLoadCompleteListener;

import java.util.List;

public class GameTypePagerAdapter extends BaseTypePageAdapter<GameCategoryEntity> {

    private OnDataLoadCompleteListener listener;

    public GameTypePagerAdapter(FragmentManager fm, GameCategoryEntity category, OnDataLoadCompleteListener listener) {
        super(fm, category);
        this.listener = listener;
    }

    @Override
    public void init() {
        super.init();
        // With no category, gameTypes keeps whatever it held, and setTypes can fill it.
        if (extra != null)  gameTypes = extra.getTypes();
    }

    public void setTypes(List<GameTypeEntity> gameTypes) {
        this.gameTypes = gameTypes;
    }

    @Override
    public Fragment getItem(int position) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GAME_TYPE", gameTypes.get(position).getId());
        if (position == 0) bundle.putSerializable("GAME_CATEGORY_ENTITY", extra);
        else bundle.putSerializable("GAME_CATEGORY_ENTITY", pageCache.get(position));
        fragment.setArguments(bundle);
        fragment.setOnDataLoadCompleteListener(listener);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof CategoryFragment) {
            CategoryFragment fragment = (CategoryFragment) object;
            // The games are copied before super.destroyItem removes the fragment. Page 0 is cached
            // too, although getItem reads extra for it instead.
            GameCategoryEntity entity = new GameCategoryEntity();
            entity.setGames(fragment.getGames());
            pageCache.put(position, entity);
        }
        super.destroyItem(container, position, object);
    }
}
