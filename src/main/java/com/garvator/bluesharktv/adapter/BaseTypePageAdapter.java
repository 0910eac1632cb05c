/*
 * Abstract pager adapter that gives one fragment page per game type and titles each tab with that
 * type's name. The page count comes from gameTypes and is zero while that list is null, so the
 * pager shows nothing until a subclass fills it. init() runs at the end of the constructor, after
 * extra is stored, so a subclass can read extra there. Because init() runs inside the super
 * constructor, the subclass's own field initializers have not run yet at that point.
 */
package com.garvator.bluesharktv.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvator.bluesharktv.entity.GameTypeEntity;

import java.util.HashMap;
import java.util.List;

public abstract class BaseTypePageAdapter<T> extends FragmentStatePagerAdapter {
    protected T extra;
    protected List<GameTypeEntity>  gameTypes;
    protected HashMap<Integer, T> pageCache = new HashMap<>();

    public BaseTypePageAdapter(FragmentManager fm, T extra) {
        super(fm);
        this.extra = extra;
        init();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions below getCount() are valid, so this is reached only once gameTypes is
        // non-null.
        return gameTypes.get(position).getName();
    }

    @Override
    public int getCount() {
        return gameTypes == null ? 0 : gameTypes.size();
    }
    public void init(){

    }
}
