/*
 * Connects a LiveFloatingHorizontalBottomView to the views of its inflated layout. bind looks up
 * each id as optional and stores cb_play_full, edittext and cb_dm in the target's fields. It sends
 * clicks on five ids to the target's single onClick through debouncing listeners. If an id is
 * missing, its listener is not attached. unbind later clears the three fields that bind filled.
 */
package com.garvator.bluesharktv.view.live;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

public class LiveFloatingHorizontalBottomView$$ViewBinder<T extends LiveFloatingHorizontalBottomView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.cb_play_full, null);
    target.cb_play_full = finder.castView(view, R.id.cb_play_full, "field 'cb_play_full'");
    // The listener is attached only when the lookup found a view. Every clickable id here reports
    // to the same target.onClick, which tells the views apart by id.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.edittext, null);
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
    view = finder.findOptionalView(source, R.id.cb_dm, null);
    target.cb_dm = finder.castView(view, R.id.cb_dm, "field 'cb_dm'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // btn_play, btn_login and tv_send have no fields on the target. Their only binding is the
    // click listener.
    view = finder.findOptionalView(source, R.id.btn_play, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_login, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_send, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Only the three stored fields are reset. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cb_play_full = null;
    target.edittext = null;
    target.cb_dm = null;
  }
}
