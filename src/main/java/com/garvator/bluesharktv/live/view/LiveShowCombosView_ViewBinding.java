/*
 * Connects LiveShowCombosView's annotated fields to the views of an inflated layout, and later
 * clears them. The constructor does every lookup at once and unbind undoes them; because unbind
 * drops the target, the pair works once per instance.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.RoundImageView;

public class LiveShowCombosView_ViewBinding<T extends LiveShowCombosView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveShowCombosView_ViewBinding(T target, View source) {
    this.target = target;

    target.rivHead = Utils.findOptionalViewAsType(source, R.id.riv_combos_head, "field 'rivHead'", RoundImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_combos_name, "field 'tvName'", TextView.class);
    target.ivGift = Utils.findOptionalViewAsType(source, R.id.iv_combos_gift, "field 'ivGift'", ImageView.class);
    target.ivNum = Utils.findOptionalViewAsType(source, R.id.iv_combos_num, "field 'ivNum'", ImageView.class);
    target.ivNum1 = Utils.findOptionalViewAsType(source, R.id.iv_combos_num1, "field 'ivNum1'", ImageView.class);
    target.ivNum2 = Utils.findOptionalViewAsType(source, R.id.iv_combos_num2, "field 'ivNum2'", ImageView.class);
    target.ivNum3 = Utils.findOptionalViewAsType(source, R.id.iv_combos_num3, "field 'ivNum3'", ImageView.class);
  }

  /**
   * Nulls every bound field so the target stops referencing the view hierarchy; a second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHead = null;
    target.tvName = null;
    target.ivGift = null;
    target.ivNum = null;
    target.ivNum1 = null;
    target.ivNum2 = null;
    target.ivNum3 = null;

    this.target = null;
  }
}
