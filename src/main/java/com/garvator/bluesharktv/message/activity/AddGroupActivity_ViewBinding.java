/*
 * Connects the add-group screen's layout to its activity. The constructor looks up six input and
 * option views by id into the activity's fields and sends taps on the create button to the
 * activity's onClick. unbind clears those fields and the listener again. In both directions the
 * base binding runs first.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.message.view.ChatCodeVeriInputView;
import com.garvator.bluesharktv.message.view.ChatMultiLineInputView;
import com.garvator.bluesharktv.message.view.ChatSingleLineInputView;
import com.garvator.bluesharktv.message.view.TextOptionView;
import com.garvator.bluesharktv.message.view.TitlePotraitView;

public class AddGroupActivity_ViewBinding<T extends AddGroupActivity> extends BaseActivity_ViewBinding<T> {
  private View createView;

  @UiThread
  public AddGroupActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if the layout lacks the id or holds a view of another class, so
    // the layout and the field types must change together.
    target.potraitView = Utils.findRequiredViewAsType(source, R.id.potraitView, "field 'potraitView'", TitlePotraitView.class);
    target.nameInputView = Utils.findRequiredViewAsType(source, R.id.nameInputView, "field 'nameInputView'", ChatSingleLineInputView.class);
    target.categoryOptionView = Utils.findRequiredViewAsType(source, R.id.categoryOptionView, "field 'categoryOptionView'", TextOptionView.class);
    target.verifyOptionView = Utils.findRequiredViewAsType(source, R.id.verifyOptionView, "field 'verifyOptionView'", TextOptionView.class);
    target.noticeInputView = Utils.findRequiredViewAsType(source, R.id.noticeInputView, "field 'noticeInputView'", ChatMultiLineInputView.class);
    target.codeInputView = Utils.findRequiredViewAsType(source, R.id.codeInputView, "field 'codeInputView'", ChatCodeVeriInputView.class);
    View view = Utils.findRequiredView(source, R.id.btn_create, "method 'onClick'");
    // The button is kept in a field so that unbind can detach its listener.
    createView = view;
    // The debouncing listener drops a quick second tap, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared through it.
    T target = this.target;
    super.unbind();

    target.potraitView = null;
    target.nameInputView = null;
    target.categoryOptionView = null;
    target.verifyOptionView = null;
    target.noticeInputView = null;
    target.codeInputView = null;

    createView.setOnClickListener(null);
    createView = null;
  }
}
