/*
 * Binds UserHistoryActivity's pager and its two tab views after the base binder has run, and sends
 * clicks on both tabs to the activity's onClick. The pager is optional and may be left null, while
 * both tabs are required. unbind runs the base unbind first and then nulls the same three fields.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.activity.base.BaseFragmentActivity$$ViewBinder;

public class UserHistoryActivity$$ViewBinder<T extends UserHistoryActivity> extends BaseFragmentActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, 2131558534, null);
    target.vpVideo = finder.castView(view, 2131558534, "field 'vpVideo'");
    // A required lookup throws instead of returning null, so a layout without this tab fails when
    // binding.
    view = finder.findRequiredView(source, 2131558546, "method 'onClick'");
    target.tvLive = finder.castView(view, 2131558546, "field 'tvLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131558547, "method 'onClick'");
    target.tvVideo = finder.castView(view, 2131558547, "field 'tvVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  public void unbind(T target) {
    super.unbind(target);

    target.vpVideo = null;
    target.tvLive = null;
    target.tvVideo = null;
  }
}
