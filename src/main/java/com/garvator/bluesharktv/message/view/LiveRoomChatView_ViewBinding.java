/*
 * Extends the base pull-list binding to fill LiveRoomChatView's title, input field and input bar,
 * and to route clicks on back, close and send to target.onClick. Those three views may be missing
 * from the layout and then stay null, while the three clickable views are required. unbind
 * reverses this by detaching each listener and dropping every held view.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.view.base.BasePullListView_ViewBinding;

public class LiveRoomChatView_ViewBinding<T extends LiveRoomChatView> extends BasePullListView_ViewBinding<T> {
  private View imvBackView;
  private View imvCloseView;
  private View tvSendView;

  @UiThread
  public LiveRoomChatView_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edt_content = Utils.findOptionalViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    // A plain findViewById with no type check, so rl_chat_input is null when the layout lacks it.
    target.rl_chat_input = source.findViewById(R.id.rl_chat_input);
    View view;
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onClick'");
    imvBackView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_close, "method 'onClick'");
    imvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields below are cleared on the same target whatever super.unbind
    // does to this.target.
    T target = this.target;
    super.unbind();

    target.tv_title = null;
    target.edt_content = null;
    target.rl_chat_input = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvCloseView.setOnClickListener(null);
    imvCloseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
