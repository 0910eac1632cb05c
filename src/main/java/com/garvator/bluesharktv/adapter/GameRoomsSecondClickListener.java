/*
 * Debounced click listener that passes clicks straight to the game rooms row holder's onClick. It
 * extends ButterKnife's DebouncingOnClickListener, which filters out rapid repeat clicks before
 * doClick runs.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameRoomsSecondClickListener extends DebouncingOnClickListener {
  final GameRoomsAdapter$GameRoomsViewHolder_ViewBinding binding;

  final GameRoomsAdapter.GameRoomsViewHolder holder;

  GameRoomsSecondClickListener(GameRoomsAdapter$GameRoomsViewHolder_ViewBinding binding,
      GameRoomsAdapter.GameRoomsViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClick(view);
  }
}
