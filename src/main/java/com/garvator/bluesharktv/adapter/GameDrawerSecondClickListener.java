/*
 * Forwards clicks to the game drawer row holder as action code 27, reporting the holder's text2
 * view rather than the view that was clicked.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

class GameDrawerSecondClickListener implements View.OnClickListener {
  final GameDrawerAdapter.GameDrawerViewHolder holder;

  GameDrawerSecondClickListener(GameDrawerAdapter.GameDrawerViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.onItemChildViewClick(holder.text2, 27);
  }
}
