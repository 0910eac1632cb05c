/*
 * Passes each click that survives ButterKnife's debouncing to SocializeDialog.onClick, which
 * decides what to do from the view it receives.
 */
package com.garvator.bluesharktv.socialize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SocializeDialogClickThree extends DebouncingOnClickListener {
  final SocializeDialog_ViewBinding binding;
  final SocializeDialog dialog;

  SocializeDialogClickThree(SocializeDialog_ViewBinding binding, SocializeDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
