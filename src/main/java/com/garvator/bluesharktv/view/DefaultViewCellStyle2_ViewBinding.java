/*
 * Links `DefaultViewCellStyle2`'s label, content text and more icon to views by id, and nulls them
 * on unbind.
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

public class DefaultViewCellStyle2_ViewBinding<T extends DefaultViewCellStyle2> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultViewCellStyle2_ViewBinding(T target, View source) {
    this.target = target;

    // All three lookups are optional, so a layout lacking one of these ids leaves that field null
    // instead of failing here. `initAttributeSet` and `setContent` then depend on those views
    // being present.
    target.textView = Utils.findOptionalViewAsType(source, R.id.tv_text, "field 'textView'", TextView.class);
    target.tv_content = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_more = Utils.findOptionalViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.tv_content = null;
    target.iv_more = null;

    this.target = null;
  }
}
