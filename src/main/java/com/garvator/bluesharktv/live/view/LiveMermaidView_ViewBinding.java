/*
 * Binds the two effect views of LiveMermaidView by looking them up by id in the source view and
 * assigning them to the target's fields. unbind nulls both fields and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;

public class LiveMermaidView_ViewBinding<T extends LiveMermaidView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveMermaidView_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is absent from the layout, which matches the
    // @Nullable fields.
    target.mermaid_effect_view = Utils.findOptionalViewAsType(source, R.id.mermaid_effect_view, "field 'mermaid_effect_view'", SimpleDraweeView.class);
    target.pirate_effect_view = Utils.findOptionalViewAsType(source, R.id.pirate_effect_view, "field 'pirate_effect_view'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null after the first unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mermaid_effect_view = null;
    target.pirate_effect_view = null;

    this.target = null;
  }
}
