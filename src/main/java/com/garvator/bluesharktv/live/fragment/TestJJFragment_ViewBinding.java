/*
 * Extends the base title fragment binding to also bind the test fragment's label, image view and
 * drawee view, and clears those three fields on unbind.
 */
package com.garvator.bluesharktv.live.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment_ViewBinding;

public class TestJJFragment_ViewBinding<T extends TestJJFragment> extends BaseTitleFragment_ViewBinding<T> {
  @UiThread
  public TestJJFragment_ViewBinding(T target, View source) {
    // The base binding handles the inherited fields; the three fields below belong to
    // TestJJFragment.
    super(target, source);

    target.text11 = Utils.findRequiredViewAsType(source, R.id.text11, "field 'text11'", TextView.class);
    target.testimg = Utils.findRequiredViewAsType(source, R.id.testimg, "field 'testimg'", ImageView.class);
    target.my_image_view = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'my_image_view'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind runs, so the three fields can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.text11 = null;
    target.testimg = null;
    target.my_image_view = null;
  }
}
