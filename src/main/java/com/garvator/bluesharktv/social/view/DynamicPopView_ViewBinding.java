/*
 * Binds DynamicPopView's fields and click handlers to views found in a source view, and undoes
 * both in unbind. The three text and layout fields are optional lookups, while the four clickable
 * views are required lookups. Each clickable view gets a DebouncingOnClickListener that calls
 * target.onClick. The clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DynamicPopView_ViewBinding<T extends DynamicPopView> implements Unbinder {
  protected T target;

  private View rootClickView;

  private View commentClickView;

  private View praiseClickView;

  private View spaceClickView;

  @UiThread
  public DynamicPopView_ViewBinding(final T target, View source) {
    this.target = target;

    target.praiseText = Utils.findOptionalViewAsType(source, R.id.praiseText, "field 'praiseText'", TextView.class);
    target.rootPopView = Utils.findOptionalViewAsType(source, R.id.rootPopView, "field 'rootPopView'", RelativeLayout.class);
    target.commentText = Utils.findOptionalViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    // rootView is both stored in the target field and used as a click source, so it is also kept
    // in rootClickView for unbind.
    View rootView = Utils.findRequiredView(source, R.id.rootView, "method 'onClick'");
    target.rootView = rootView;
    rootClickView = rootView;
    // DebouncingOnClickListener filters out rapid repeated clicks before handing the view to
    // target.onClick.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View commentView = Utils.findRequiredView(source, R.id.commentView, "method 'onClick'");
    commentClickView = commentView;
    commentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View praiseView = Utils.findRequiredView(source, R.id.praiseView, "method 'onClick'");
    praiseClickView = praiseView;
    praiseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View spaceView = Utils.findRequiredView(source, R.id.spaceView, "method 'onClick'");
    spaceClickView = spaceView;
    spaceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.praiseText = null;
    target.rootPopView = null;
    target.commentText = null;
    target.rootView = null;

    // Each listener is removed before its field is nulled, so the views stop holding the anonymous
    // listeners that reference target.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    praiseClickView.setOnClickListener(null);
    praiseClickView = null;
    spaceClickView.setOnClickListener(null);
    spaceClickView = null;

    this.target = null;
  }
}
