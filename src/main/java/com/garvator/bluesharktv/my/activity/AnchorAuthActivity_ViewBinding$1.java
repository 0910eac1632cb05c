package com.garvator.bluesharktv.my.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards an anchor tab click to the activity. The debouncing base class filters out rapid repeat
 * clicks.
 */
class AnchorAuthActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final AnchorAuthActivity_ViewBinding binding;

  final AnchorAuthActivity target;

  AnchorAuthActivity_ViewBinding$1(AnchorAuthActivity_ViewBinding binding, AnchorAuthActivity activity) {
    this.binding = binding;
    target = activity;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
