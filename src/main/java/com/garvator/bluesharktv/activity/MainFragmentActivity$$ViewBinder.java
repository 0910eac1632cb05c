/*
 * Connects a MainFragmentActivity's views to its fields and click handler, after the base class
 * has done its own binding. Four views are looked up as optional and cast into fields. Three
 * required views get debounced click listeners, and each forwards to target.onClick. unbind runs
 * the base unbind first and then clears the six fields that bind filled.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

public class MainFragmentActivity$$ViewBinder<T extends MainFragmentActivity>
        extends com.garvator.bluesharktv.activity.base.BaseFragmentActivity$$ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A null description makes the lookup optional, so a missing id gives null instead of an
    // error, and castView stores that null in the field.
    view = finder.findOptionalView(source, R.id.bottom_container, null);
    target.bottomContainer = finder.castView(view, R.id.bottom_container, "field 'bottomContainer'");
    view = finder.findOptionalView(source, R.id.iv_record, null);
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
    view = finder.findOptionalView(source, R.id.rl_shadow_container, null);
    target.rlShadowContainer = finder.castView(view, R.id.rl_shadow_container, "field 'rlShadowContainer'");
    view = finder.findOptionalView(source, R.id.rl_shadow, null);
    target.rlShadow = finder.castView(view, R.id.rl_shadow, "field 'rlShadow'");
    // findRequiredView makes binding fail when ll_record is absent; the description names the
    // onClick method as the reason the view is required.
    view = finder.findRequiredView(source, R.id.ll_record, "method 'onClick'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video, "method 'onClick'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    // fl_fragment only gets a listener and no field, which is why unbind clears six fields, not
    // seven.
    view = finder.findRequiredView(source, R.id.fl_fragment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.bottomContainer = null;
    target.ivRecord = null;
    target.rlShadowContainer = null;
    target.rlShadow = null;
    target.llRecord = null;
    target.llVideo = null;
  }
}
