/*
 * Looks up the notice fragment's title and notice text views in a root view, assigns them to its
 * fields, and clears them on unbind.
 */
package com.garvator.bluesharktv.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class NoticeFragment_ViewBinding<T extends NoticeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are optional, so a layout missing either ID leaves that field null rather than
    // failing.
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_notice_title, "field 'tvTitle'", TextView.class);
    target.tvNotice = Utils.findOptionalViewAsType(source, R.id.tv_profile_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvNotice = null;

    this.target = null;
  }
}
