/*
 * Shows a popup of group-member actions whose layout depends on the role string given at
 * construction, and passes each tapped action view, with its id, to onChildViewClick. getLayoutId
 * reads role, so the constructor stores role before it calls init().
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;

public class ChatGroupMemberPopupView extends BasePopupWindow implements View.OnClickListener {
  @Nullable @BindView(R.id.tv_member_invite) TextView tv_member_invite;
  @Nullable @BindView(R.id.tv_member_delete) TextView tv_member_delete;
  @Nullable @BindView(R.id.tv_member_set_admin) TextView tv_member_set_admin;
  @Nullable @BindView(R.id.tv_member_cancel_admin) TextView tv_member_cancel_admin;
  private String role;
  public ChatGroupMemberPopupView(Context context, String role) {
    super(context);
    this.role = role;
    init();
  }
  @Override
  public int getLayoutId() {
    int layout = R.layout.ly_chat_group_member_popup_member;
    // Role "2" picks the admin layout and "3" the author layout; any other value, null included,
    // keeps the member layout.
    if ("2".equals(role)) {
      layout = R.layout.ly_chat_group_member_popup_admin;
    }else if ("3".equals(role)) {
      layout = R.layout.ly_chat_group_member_popup_author;
    }
    return layout;
  }

  @Override
  protected void initListener() {
    super.initListener();
    // The invite view is used without a null check, so all three layouts must contain
    // tv_member_invite; the other three actions may be absent.
    tv_member_invite.setOnClickListener(this);
    if (tv_member_delete != null) {
      tv_member_delete.setOnClickListener(this);
    }
    if (tv_member_set_admin != null) {
      tv_member_set_admin.setOnClickListener(this);
    }
    if (tv_member_cancel_admin != null) {
      tv_member_cancel_admin.setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View v) {
    onChildViewClick(v,v.getId());
  }
}
