/*
 * Keeps the adapter's data in a plain List and answers count and item lookups from it, treating a
 * null list as empty. The add and remove helpers change the list in place without calling
 * notifyDataSetChanged, so callers must notify after using them; only setList notifies by itself.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseHolderAdapter<T> {

    public List<T> list;

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, List<T> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Missing data or an out-of-range position gives null rather than an exception; for
        // example, position 3 on a 3-item list returns null.
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<T> getList() {
        return list;
    }

    public void addData(T data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(data);
    }

    public void addList(List<T> data) {

        // With no list yet, the argument itself becomes the backing list, so later adds also
        // change the caller's list, and a null argument leaves list null.
        if (list == null) {
            list = data;
        } else {
            if (data != null) {
                list.addAll(data);
            }
        }
    }

    public void remove(int position) {
        if (list != null) {
            if (position >= 0 && list.size() > position) {
                list.remove(position);
            }
        }
    }

    /**
     * Removes only the first element that compareEqual matches.
     */
    public void remove(T t) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (compareEqual(list.get(i), t)) {
                    list.remove(i);
                    break;
                }
            }
        }
    }


    /**
     * Defaults to reference identity; subclasses override it to match items by content.
     */
    protected boolean compareEqual(T t1, T t2) {
        return t1 == t2;
    }
}
