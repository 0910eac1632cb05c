/*
 * Binds the auth screen's views and tab clicks onto an AnchorAuthActivity target, on top of the
 * base fragment-activity binding. The constructor looks up the indicator container and the drawer
 * as optional views, which may be left null, and the two tab labels as required views, which make
 * binding fail if absent. Both tabs forward debounced clicks to the target's onClick. unbind
 * reverses this by nulling the target's fields and detaching both tab listeners.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;
import com.garvator.bluesharktv.view.AdanceDrawerLayout;

public class AnchorAuthActivity_ViewBinding<T extends AnchorAuthActivity> extends BaseFragmentActivity_ViewBinding<T> {
  /**
   * Holds the anchor tab view after binding so unbind can remove its listener; the field below
   * does the same for the bank tab.
   */
  private View view2131624126;

  private View view2131624127;

  @UiThread
  public AnchorAuthActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.indicator = Utils.findOptionalViewAsType(source, R.id.ll_anchorauth_indicator, "field 'indicator'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the listener, so the view is found once and then cast
    // for tvAnchor.
    view = Utils.findRequiredView(source, R.id.tv_indicator_anchor, "method 'onClick'");
    target.tvAnchor = Utils.castView(view, R.id.tv_indicator_anchor, "field 'tvAnchor'", TextView.class);
    view2131624126 = view;
    view.setOnClickListener(new AnchorTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_indicator_bank, "method 'onClick'");
    target.tvBank = Utils.castView(view, R.id.tv_indicator_bank, "field 'tvBank'", TextView.class);
    view2131624127 = view;
    view.setOnClickListener(new BankTabClickListener(this, target));
    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", AdanceDrawerLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields below are cleared through this copy.
    T target = this.target;

    super.unbind();

    target.indicator = null;
    target.tvAnchor = null;
    target.tvBank = null;
    target.drawerLayout = null;

    // Listeners are detached so the tab views stop referencing the target after unbind.
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624127.setOnClickListener(null);
    view2131624127 = null;
  }

  /**
   * Both listener classes keep a binding reference they never use and pass the clicked view to the
   * same target.onClick.
   */
  static class AnchorTabClickListener extends DebouncingOnClickListener {
    final AnchorAuthActivity_ViewBinding binding;

    final AnchorAuthActivity target;

    AnchorTabClickListener(AnchorAuthActivity_ViewBinding binding, AnchorAuthActivity activity) {
      this.binding = binding;
      target = activity;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  static class BankTabClickListener extends DebouncingOnClickListener {
    final AnchorAuthActivity_ViewBinding binding;

    final AnchorAuthActivity target;

    BankTabClickListener(AnchorAuthActivity_ViewBinding binding, AnchorAuthActivity activity) {
      this.binding = binding;
      target = activity;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
