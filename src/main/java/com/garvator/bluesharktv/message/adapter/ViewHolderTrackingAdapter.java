/*
 * Remembers which item each live row holder last displayed, so an item changed in place can be
 * redrawn through its holder without refreshing the whole list. getView records each
 * holder-to-item pair, refreshItem looks them up through the subclass's compareEqual, and both
 * notify methods empty the record.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewHolderTrackingAdapter<T> extends BaseListAdapter<T> {

    /**
     * Weak keys let holders that are no longer referenced drop out. A recycled holder is put again
     * with its new item, so each holder maps to the item it shows now.
     */
    protected Map<ChildClickViewHolder<T>, T> viewHolderItems = Collections.synchronizedMap(new WeakHashMap<ChildClickViewHolder<T>, T>());

    public ViewHolderTrackingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        viewHolderItems.put((ChildClickViewHolder) convertView.getTag(R.string.app_name), getItem(position));
        return convertView;
    }

    public void refreshItem(T item) {
        // Does nothing when no tracked row shows an equal item.
        ChildClickViewHolder<T> viewHolder = findViewHolder(item);
        if (viewHolder != null) {
            viewHolder.update(viewHolder.getPosition(), item);
        }
    }

    public ChildClickViewHolder<T> findViewHolder(T item) {
        Iterator it =  viewHolderItems.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ChildClickViewHolder<T>, T> entry = (Map.Entry<ChildClickViewHolder<T>, T>) it.next();
            T value = entry.getValue();
            // Returns the first match in map iteration order, which is unspecified when several
            // holders hold equal items.
            if (compareEqual(value, item)) {
                return entry.getKey();
            }

        }
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        viewHolderItems.clear();
    }

    @Override
    public void notifyDataSetInvalidated() {
        viewHolderItems.clear();
        super.notifyDataSetInvalidated();
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before notifying so that pairs from the old data are gone; rows redrawn after
        // the notify register again in getView.
        viewHolderItems.clear();
        super.notifyDataSetChanged();
    }

}
