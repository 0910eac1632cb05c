/*
 * Forwards clicks to the game drawer row holder as action code 26, reporting the holder's text1
 * view rather than the view that was clicked.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

class GameDrawerFirstClickListener implements View.OnClickListener {
  final GameDrawerAdapter.GameDrawerViewHolder holder;

  GameDrawerFirstClickListener(GameDrawerAdapter.GameDrawerViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.onItemChildViewClick(holder.text1, 26);
  }
}
