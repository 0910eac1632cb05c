/*
 * Binds BaseInfoActivity's profile cells to the views under a given layout root and routes their
 * taps to the activity's onClick. The constructor finds each cell by id, stores it in the matching
 * activity field, keeps its own reference to it, and installs a debouncing click listener. unbind
 * undoes this by nulling the activity fields and then removing each listener. The constructor runs
 * on the UI thread, and unbind is meant to follow it exactly once.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.my.view.DefaultViewCellStyle;

public class BaseInfoActivity_ViewBinding<T extends BaseInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Private references to the clickable views, kept so unbind can still remove their listeners
   * after the activity's own fields have been nulled.
   */
  private View headClickView;
  private View nameClickView;
  private View sexClickView;
  private View ageClickView;
  private View cityClickView;
  private View signatureClickView;
  private View mobileClickView;

  @UiThread
  public BaseInfoActivity_ViewBinding(final T activity, View source) {
    super(activity, source);

    View view;
    // findRequiredView fails if dvc_head is missing from the layout, and the description string
    // names the onClick binding in that error.
    view = Utils.findRequiredView(source, R.id.dvc_head, "method 'onClick'");
    // castView checks that the found view is a DefaultViewCellStyle, so a layout that puts another
    // view type under this id fails during binding rather than at first use.
    activity.head = Utils.castView(view, R.id.dvc_head, "field 'head'", DefaultViewCellStyle.class);
    headClickView = view;
    // A DebouncingOnClickListener keeps a burst of rapid taps from calling onClick several times,
    // and every cell shares the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dvc_name, "method 'onClick'");
    activity.name = Utils.castView(view, R.id.dvc_name, "field 'name'", DefaultViewCellStyle.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dvc_sex, "method 'onClick'");
    activity.sex = Utils.castView(view, R.id.dvc_sex, "field 'sex'", DefaultViewCellStyle.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dvc_age, "method 'onClick'");
    activity.age = Utils.castView(view, R.id.dvc_age, "field 'age'", DefaultViewCellStyle.class);
    ageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dvc_city, "method 'onClick'");
    activity.city = Utils.castView(view, R.id.dvc_city, "field 'city'", DefaultViewCellStyle.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dvc_signature, "method 'onClick'");
    activity.signature = Utils.castView(view, R.id.dvc_signature, "field 'signature'", DefaultViewCellStyle.class);
    signatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // account is the only optional lookup: if dvc_account is absent the field stays null instead
    // of failing, and it gets no listener, so unbind has no listener to remove for it.
    activity.account = Utils.findOptionalViewAsType(source, R.id.dvc_account, "field 'account'", DefaultViewCellStyle.class);
    view = Utils.findRequiredView(source, R.id.dvc_mobile, "method 'onClick'");
    activity.mobile = Utils.castView(view, R.id.dvc_mobile, "field 'mobile'", DefaultViewCellStyle.class);
    mobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so the activity fields can still be
    // cleared whatever the base class does with this.target.
    T target = this.target;
    super.unbind();

    target.head = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.city = null;
    target.signature = null;
    target.account = null;
    target.mobile = null;

    // Removing each listener drops the anonymous listener's reference to the activity. A second
    // unbind would throw here, because these fields are already null.
    headClickView.setOnClickListener(null);
    headClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    ageClickView.setOnClickListener(null);
    ageClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    signatureClickView.setOnClickListener(null);
    signatureClickView = null;
    mobileClickView.setOnClickListener(null);
    mobileClickView = null;
  }
}
