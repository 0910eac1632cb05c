/*
 * Click listener for a collection list row that forwards every click to the row holder with the
 * fixed action code 99, passing the view that was clicked.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

class CollectionItemClickListener implements View.OnClickListener {
  final CollectionListAdapter.ItemViewHolder holder;

  CollectionItemClickListener(CollectionListAdapter.ItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.onItemChildViewClick(view, 99);
  }
}
