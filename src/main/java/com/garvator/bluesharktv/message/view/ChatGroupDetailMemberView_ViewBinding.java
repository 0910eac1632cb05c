/*
 * Finds the member-count text view and the member list container in source and stores them on a
 * ChatGroupDetailMemberView. Both lookups are optional, so a layout without either id leaves that
 * field null instead of failing. unbind clears both fields.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatGroupDetailMemberView_ViewBinding<T extends ChatGroupDetailMemberView> implements Unbinder {
  protected T target;

  @UiThread
  public ChatGroupDetailMemberView_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_member_count = Utils.findOptionalViewAsType(source, R.id.tv_member_count, "field 'tv_member_count'", TextView.class);
    target.ll_member = Utils.findOptionalViewAsType(source, R.id.ll_member, "field 'll_member'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_member_count = null;
    target.ll_member = null;

    this.target = null;
  }
}
