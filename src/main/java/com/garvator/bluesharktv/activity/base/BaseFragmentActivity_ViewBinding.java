/*
 * Generated ButterKnife binder for BaseFragmentActivity that fills its optional title-bar fields,
 * typing leftImage1 as ImageButton to match the field, and routes leftImage2 clicks to
 * clickLeftImage. A view absent from the layout leaves its field null. unbind nulls the fields,
 * removes the click listener and refuses a second call.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class BaseFragmentActivity_ViewBinding<T extends BaseFragmentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View leftImage2ClickTarget;

  @UiThread
  public BaseFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleText = Utils.findOptionalViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.ivCenter = Utils.findOptionalViewAsType(source, R.id.centerImageView, "field 'ivCenter'", ImageView.class);
    target.leftImage1 = Utils.findOptionalViewAsType(source, R.id.leftImage1, "field 'leftImage1'", ImageButton.class);
    View view;
    view = source.findViewById(R.id.leftImage2);
    // castView passes a null view through, so a layout without leftImage2 neither fails nor gets a
    // listener.
    target.leftImage2 = Utils.castView(view, R.id.leftImage2, "field 'leftImage2'", ImageButton.class);
    if (view != null) {
      leftImage2ClickTarget = view;
      // The debouncing listener drops rapid repeated clicks on the back button.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickLeftImage(v);
        }
      });
    }
    target.rightImage = Utils.findOptionalViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findOptionalViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.ivCenter = null;
    target.leftImage1 = null;
    target.leftImage2 = null;
    target.rightImage = null;
    target.rightText = null;

    if (leftImage2ClickTarget != null) {
      leftImage2ClickTarget.setOnClickListener(null);
      leftImage2ClickTarget = null;
    }

    this.target = null;
  }
}
