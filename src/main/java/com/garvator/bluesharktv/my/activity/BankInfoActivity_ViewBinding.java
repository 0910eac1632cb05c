/*
 * Looks up BankInfoActivity's two edit fields, its sign field and its sex layout as optional
 * views, so any that the layout lacks is left null instead of failing the bind. unbind nulls all
 * four again.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class BankInfoActivity_ViewBinding<T extends BankInfoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BankInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.etName = Utils.findOptionalViewAsType(source, R.id.nameEditText, "field 'etName'", EditText.class);
    target.etNumber = Utils.findOptionalViewAsType(source, R.id.numberEditText, "field 'etNumber'", EditText.class);
    target.etSign = Utils.findOptionalViewAsType(source, R.id.sign, "field 'etSign'", EditText.class);
    target.sexLayout = Utils.findOptionalViewAsType(source, R.id.sexLayout, "field 'sexLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the target's fields can still be cleared through the local
    // afterwards.
    T target = this.target;

    super.unbind();

    target.etName = null;
    target.etNumber = null;
    target.etSign = null;
    target.sexLayout = null;
  }
}
