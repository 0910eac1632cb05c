/*
 * Binds the four optional action text views of ChatGroupMemberPopupView from source and clears
 * them all on unbind. Any id missing from the role's layout leaves its field null. The popup's
 * initListener relies on that to skip actions its layout lacks.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatGroupMemberPopupView_ViewBinding<T extends ChatGroupMemberPopupView> implements Unbinder {
  protected T target;

  @UiThread
  public ChatGroupMemberPopupView_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_member_invite = Utils.findOptionalViewAsType(source, R.id.tv_member_invite, "field 'tv_member_invite'", TextView.class);
    target.tv_member_delete = Utils.findOptionalViewAsType(source, R.id.tv_member_delete, "field 'tv_member_delete'", TextView.class);
    target.tv_member_set_admin = Utils.findOptionalViewAsType(source, R.id.tv_member_set_admin, "field 'tv_member_set_admin'", TextView.class);
    target.tv_member_cancel_admin = Utils.findOptionalViewAsType(source, R.id.tv_member_cancel_admin, "field 'tv_member_cancel_admin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here and bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_member_invite = null;
    target.tv_member_delete = null;
    target.tv_member_set_admin = null;
    target.tv_member_cancel_admin = null;

    this.target = null;
  }
}
