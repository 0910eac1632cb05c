/*
 * Binds the views of DynamicReleaseActivity onto its fields after the base binding and clears them
 * again in unbind. sendDynamic is the one required view and gets a debouncing click listener that
 * calls the activity's onClick, which ignores rapid repeat taps. The other views are optional and
 * may stay null, with locationView and contentView looked up through plain findViewById.
 */
package com.garvator.bluesharktv.social.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.social.view.GridViewInScrollView;

public class DynamicReleaseActivity_ViewBinding<T extends DynamicReleaseActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener after the activity field itself has been cleared.
   */
  private View sendDynamicView;

  @UiThread
  public DynamicReleaseActivity_ViewBinding(final T activity, View source) {
    super(activity, source);

    activity.gridView = Utils.findOptionalViewAsType(source, R.id.gridView, "field 'gridView'", GridViewInScrollView.class);
    activity.locationView=source.findViewById(R.id.locationView);
    activity.dynamicNote = Utils.findOptionalViewAsType(source, R.id.dynamicNote, "field 'dynamicNote'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sendDynamic, "method 'onClick'");
    activity.sendDynamic = Utils.castView(view, R.id.sendDynamic, "field 'sendDynamic'", TextView.class);
    sendDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tv_count = Utils.findOptionalViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    activity.addressText = Utils.findOptionalViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    activity.rootView = Utils.findOptionalViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    activity.contentView=source.findViewById(R.id.contentView);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The target is read before the base unbind runs, so the subclass fields can still be cleared
    // whatever the base does with its own reference.
    super.unbind();
    target.gridView = null;
    target.locationView = null;
    target.dynamicNote = null;
    target.sendDynamic = null;
    target.tv_count = null;
    target.addressText = null;
    target.rootView = null;
    target.contentView=null;
    sendDynamicView.setOnClickListener(null);
    sendDynamicView = null;
  }
}
