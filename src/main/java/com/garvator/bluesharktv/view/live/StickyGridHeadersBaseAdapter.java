/*
 * Adapter contract for a grid with sticky headers: header count, items per header, and a header
 * view per position.
 */
package com.garvator.bluesharktv.view.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    int getCountForHeader(int header);

    int getNumHeaders();

    View getHeaderView(int position, View convertView, ViewGroup parent);

}
