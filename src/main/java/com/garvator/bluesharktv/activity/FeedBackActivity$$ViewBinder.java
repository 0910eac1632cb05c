/*
 * Wires up FeedBackActivity's views: it binds the content field and the submit button, and routes
 * submit clicks to target.onClick. On unbind it clears both fields after the base binder's own
 * cleanup.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

public class FeedBackActivity$$ViewBinder<T extends com.garvator.bluesharktv.activity.FeedBackActivity> extends com.garvator.bluesharktv.activity.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This is optional, so a missing content view leaves the field null.
    view = finder.findOptionalView(source, R.id.feedback_content, null);
    target.content = finder.castView(view, R.id.feedback_content, "field 'content'");
    // This lookup is required, so binding fails when the submit view is missing, because the click
    // listener below must be attached to it.
    view = finder.findRequiredView(source, R.id.feedback_submit, "method 'onClick'");
    target.sumbit = finder.castView(view, R.id.feedback_submit, "field 'sumbit'");
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.content = null;
    target.sumbit = null;
  }
}
