/*
 * Binds the two banner TextViews of LiveNoticeView by looking them up by id in the source view.
 * Required lookups make the bind fail when either id is missing from the layout. unbind nulls both
 * fields and drops the target, so a second call throws.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveNoticeView_ViewBinding<T extends LiveNoticeView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveNoticeView_ViewBinding(T target, View source) {
    this.target = target;

    // Unlike the optional lookup in the mermaid binding, a required lookup throws when the id is
    // absent instead of leaving the field null.
    target.tv_fish_notice = Utils.findRequiredViewAsType(source, R.id.tv_fish_notice, "field 'tv_fish_notice'", TextView.class);
    target.tv_light_notice = Utils.findRequiredViewAsType(source, R.id.tv_light_notice, "field 'tv_light_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null after the first unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_fish_notice = null;
    target.tv_light_notice = null;

    this.target = null;
  }
}
