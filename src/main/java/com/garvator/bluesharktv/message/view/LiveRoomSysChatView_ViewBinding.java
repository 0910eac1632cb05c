/*
 * Butter Knife binding that runs the base pull-list binding and then connects the back and close
 * image views to LiveRoomSysChatView.onClick through debouncing click listeners. Both views are
 * kept in fields so unbind can remove the listeners and drop the references.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.view.base.BasePullListView_ViewBinding;

public class LiveRoomSysChatView_ViewBinding<T extends LiveRoomSysChatView> extends BasePullListView_ViewBinding<T> {
  private View imvBackView;

  private View imvCloseView;

  @UiThread
  public LiveRoomSysChatView_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onClick'");
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_close, "method 'onClick'");
    imvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Base unbind runs first; after it, this class removes only the two click listeners it added.
    super.unbind();
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvCloseView.setOnClickListener(null);
    imvCloseView = null;
  }
}
