/*
 * Wires the settings screen's views to a SettingActivity. bind lets the base binder run first,
 * then looks up each optional view by id in source, stores three of them in the activity's fields,
 * and gives six of them a click listener that forwards to the activity's onClick. unbind undoes
 * only the field assignments, nulling the same three fields after the base class does its own.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends com.garvator.bluesharktv.activity.SettingActivity> extends com.garvator.bluesharktv.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The lookup is optional: the if below attaches the listener only when the layout has this id,
    // so a layout without the view does not stop binding.
    view = finder.findOptionalView(source, R.id.dvc_clear, null);
    target.dvcClear = finder.castView(view, R.id.dvc_clear, "field 'dvcClear'");
    if (view != null) {
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
      // open two screens or dialogs.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.exit, null);
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    }
    // The message checkbox is stored but gets no click listener here; its behaviour comes from the
    // touch and checked-change listeners the activity sets itself.
    view = finder.findOptionalView(source, R.id.message, null);
    target.message = finder.castView(view, R.id.message, "field 'message'");
    // The remaining four ids get only a click listener and no field, because the activity keeps no
    // reference to them.
    view = finder.findOptionalView(source, R.id.ll_feedback, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.dvc_about, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.dvc_score, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.ll_change_password, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    }
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.dvcClear = null;
    target.exit = null;
    target.message = null;
  }
}
