/*
 * Abstract base for fragment pager adapters. It holds a per-page cache keyed by position, a list
 * of page titles and one extra value given at construction. Subclasses fill the titles and may
 * override init, which the constructor calls.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class BaseChatPageAdapter <T> extends FragmentPagerAdapter {
    protected HashMap<Integer, T> fragmentCache = new HashMap<>();
    protected List<String> titles;
    protected T extra;

    public BaseChatPageAdapter(FragmentManager fm, T extra) {
        super(fm);
        this.extra = extra;
        // init runs after extra is assigned but before any subclass field initializers, so an
        // override can use extra but must not rely on its own initialized fields.
        init();
    }

    public void init(){

    }

    @Override
    public int getCount() {
        // A null titles list gives zero pages, so the pager stays empty until titles are supplied.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
