/*
 * Handles a click on a manager avatar. It changes the adapter's selectedPosition, tells the
 * holder's child-click path which case happened, and redraws the grid so that the border and check
 * mark follow the new selection.
 */
package com.garvator.bluesharktv.live.adapter;

import android.view.View;

class ManagerItemClickListener implements View.OnClickListener {
    final ManagerGridAdapter adapter;
    final ManagerGridAdapter.itemHolder holder;

    ManagerItemClickListener(ManagerGridAdapter adapter, ManagerGridAdapter.itemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // Toggles the selection: clicking the selected item clears it (reported as 3), otherwise selects it (reported as 0)
    @Override
    public void onClick(View view) {

        if (adapter.selectedPosition == holder.position) {
            adapter.selectedPosition = -1;
            holder.onItemChildViewClick(view, 3);
        } else {
            adapter.selectedPosition = holder.position;
            holder.onItemChildViewClick(view, 0);
        }
        // Redrawing all rows makes the previously selected row lose its marks as well as updating
        // the clicked one.
        adapter.notifyDataSetChanged();
    }
}
