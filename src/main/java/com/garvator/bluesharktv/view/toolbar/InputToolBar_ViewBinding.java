/*
 * Connects an InputToolBar to views found in a source view. The edit text, hot word button and
 * send button are required, and each also gets a DebouncingOnClickListener that forwards to the
 * toolbar's onClick; ll_louds and rl_input_edit are optional and may stay null. The three clicked
 * views are kept so unbind can detach their listeners. unbind clears the toolbar fields, those
 * listeners and its own target, so it may run only once.
 */
package com.garvator.bluesharktv.view.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;

public class InputToolBar_ViewBinding<T extends InputToolBar> implements Unbinder {
  protected T target;

  private View editTextView;

  private View hotwordsView;

  private View sendView;

  @UiThread
  public InputToolBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, while the findOptionalViewAsType lookups for
    // ll_louds and rl_input_edit return null instead.
    view = Utils.findRequiredView(source, R.id.edittext, "method 'onClick'");
    target.editText = Utils.castView(view, R.id.edittext, "field 'editText'", ContainsEmojiEditText.class);
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotwords, "method 'onClick'");
    target.llHotwords = Utils.castView(view, R.id.ll_hotwords, "field 'llHotwords'", IconTextView.class);
    hotwordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_louds = Utils.findOptionalViewAsType(source, R.id.ll_louds, "field 'll_louds'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_send, "field 'rl_send' and method 'onClick'");
    target.rl_send = Utils.castView(view, R.id.rl_send, "field 'rl_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEdit = Utils.findOptionalViewAsType(source, R.id.rl_input_edit, "field 'rlEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.llHotwords = null;
    target.ll_louds = null;
    target.rl_send = null;
    target.rlEdit = null;

    editTextView.setOnClickListener(null);
    editTextView = null;
    hotwordsView.setOnClickListener(null);
    hotwordsView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
