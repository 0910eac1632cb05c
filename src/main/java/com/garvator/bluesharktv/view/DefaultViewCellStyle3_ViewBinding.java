/*
 * Links `DefaultViewCellStyle3`'s title, text, more icon and round avatar to views by id, and
 * nulls them on unbind.
 */
package com.garvator.bluesharktv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DefaultViewCellStyle3_ViewBinding<T extends DefaultViewCellStyle3> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultViewCellStyle3_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is optional, so a missing id leaves its field null. The cell's setters then
    // depend on the layout holding all four views.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.textView = Utils.findOptionalViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.moreView = Utils.findOptionalViewAsType(source, R.id.more, "field 'moreView'", ImageView.class);
    target.headerView = Utils.findOptionalViewAsType(source, R.id.header, "field 'headerView'", RoundImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.textView = null;
    target.moreView = null;
    target.headerView = null;

    this.target = null;
  }
}
