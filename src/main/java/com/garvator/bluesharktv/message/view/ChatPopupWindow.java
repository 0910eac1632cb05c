/*
 * Popup menu with add-friend, add-group and settings entries; each tap goes to onChildViewClick
 * with the tapped view's id.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;

public class ChatPopupWindow extends BasePopupWindow implements View.OnClickListener {
  @BindView(R.id.chat_pop_add_friend) TextView chat_pop_add_friend;
  @BindView(R.id.chat_pop_add_group) TextView chat_pop_add_group;
  @BindView(R.id.chat_pop_setting) TextView chat_pop_setting;

  public ChatPopupWindow(Context context) {
    super(context);
    init();
  }

  @Override
  public int getLayoutId() {
    return R.layout.ly_chat_popup;
  }

  @Override
  protected void initListener() {
    chat_pop_add_friend.setOnClickListener(this);
    chat_pop_add_group.setOnClickListener(this);
    chat_pop_setting.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    onChildViewClick(v,v.getId());
  }

}
