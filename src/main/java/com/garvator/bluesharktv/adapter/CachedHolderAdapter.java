/*
 * Extends the list adapter with a map from each bound holder to the item it last showed, so that
 * one item's row can be refreshed without redrawing the whole list. getView records the pairing
 * after binding, findHolder scans the map with the subclass's compareEqual, and bindItem reruns
 * update on the holder it finds.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class CachedHolderAdapter<T> extends BaseListAdapter<T> {
    /**
     * Weak keys let a holder leave the map once nothing else refers to it.
     */
    protected Map<ChildClickViewHolder<T>, T> holders = Collections.synchronizedMap(new WeakHashMap<ChildClickViewHolder<T>, T>());

    public CachedHolderAdapter(Context context) {
        super(context);
    }

    @Override
    public abstract boolean compareEqual(T t1, T t2);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        ChildClickViewHolder<T> vh = (ChildClickViewHolder<T>) convertView.getTag(R.string.app_name);
        // Overwrites any earlier item for a recycled holder, so each holder maps to what it shows
        // now.
        holders.put(vh, getItem(position));
        return convertView;
    }

    public void bindItem(T obj) {

        ChildClickViewHolder<T> vh = findHolder(obj);
        if (vh != null) {
            // Keeps the holder's stored position and swaps in the new object.
            vh.update(vh.getPosition(), obj);
        }
    }

    public ChildClickViewHolder<T> findHolder(T obj) {

        // Returns the first match; if two holders map to equal items, which one comes back depends
        // on map order.
        for (Map.Entry<ChildClickViewHolder<T>, T> entry : holders.entrySet()) {
            if (compareEqual(entry.getValue(), obj)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        holders.clear();
    }
}
