/*
 * Wires a DefaultViewCellStyle to the views in its layout: the constructor finds iv_image,
 * iv_more, tv_text, tv_text_prompt and rl_rightview under the source view and stores them in the
 * target's matching protected fields, accepting a missing view as null. unbind clears those five
 * fields and then the target reference.
 */
package com.garvator.bluesharktv.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DefaultViewCellStyle_ViewBinding<T extends DefaultViewCellStyle> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultViewCellStyle_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is a label for the library's error message if a found view has the
    // wrong type.
    target.imageView = Utils.findOptionalViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.moreView = Utils.findOptionalViewAsType(source, R.id.iv_more, "field 'moreView'", ImageView.class);
    target.textView = Utils.findOptionalViewAsType(source, R.id.tv_text, "field 'textView'", TextView.class);
    target.tvPrompt = Utils.findOptionalViewAsType(source, R.id.tv_text_prompt, "field 'tvPrompt'", TextView.class);
    target.rightView = Utils.findOptionalViewAsType(source, R.id.rl_rightview, "field 'rightView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.moreView = null;
    target.textView = null;
    target.tvPrompt = null;
    target.rightView = null;

    // Dropping the target last is what marks the binding as cleared for the guard above.
    this.target = null;
  }
}
