/*
 * ButterKnife binding for StartActivity. The constructor looks up the image and the skip button in
 * source, assigns them to the activity's fields and routes their clicks to onClick; unbind
 * reverses each of these steps.
 */
package com.garvator.bluesharktv.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class StartActivity_ViewBinding<T extends StartActivity> extends BaseActivity_ViewBinding<T> {
  private View startImgView;
  private View startPassBtnView;

  @UiThread
  public StartActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.start_img, "field \'start_img\' and method \'onClick\'");
    target.start_img = Utils.castView(view, R.id.start_img, "field \'start_img\'", ImageView.class);
    startImgView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // it posts, which limits double navigation from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws when the id is absent, so this binding needs the skip button in the
    // layout even though the field is marked @Nullable.
    view = Utils.findRequiredView(source, R.id.start_pass_btn, "method \'onClick\'");
    target.start_pass_btn = Utils.castView(view, R.id.start_pass_btn, "field \'start_pass_btn\'", TextView.class);
    startPassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.start_img = null;
    target.start_pass_btn = null;

    // Detaching the listeners removes the views' references back to the activity.
    startImgView.setOnClickListener(null);
    startImgView = null;
    startPassBtnView.setOnClickListener(null);
    startPassBtnView = null;
  }
}
