/*
 * View binding for MainFragmentActivity in the Butter Knife style. The constructor looks up views,
 * assigns the target's fields and installs debounced click listeners. unbind undoes both after the
 * base binding's own unbind. Views that carry listeners are kept in fields so unbind can detach
 * them.
 */
package com.garvator.bluesharktv.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

/**
 * Binds the bottom bar and the record shadow of MainFragmentActivity. The five tab views send
 * clicks to onTabClicked; the live button and the fragment container send them to onClick.
 */
public class MainFragmentActivity_ViewBinding<T extends MainFragmentActivity> extends BaseFragmentActivity_ViewBinding<T> {
  /**
   * Kept apart from target.llRecord so its listener can still be removed after the target field is
   * nulled.
   */
  private View llRecordView;
  /**
   * fl_fragment has no target field; it is bound only for its click.
   */
  private View flFragmentView;
  private View[] tabViews;

  @UiThread
  public MainFragmentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Optional lookups leave the field null when the layout lacks the id, while findRequiredView
    // throws if its view is missing.
    target.bottomContainer = Utils.findOptionalViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.ivRecord = Utils.findOptionalViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.rlShadowContainer = Utils.findOptionalViewAsType(source, R.id.rl_shadow_container, "field 'rlShadowContainer'", RelativeLayout.class);
    target.rlShadow = Utils.findOptionalViewAsType(source, R.id.rl_shadow, "field 'rlShadow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onClick'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    llRecordView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run
    // again after one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_fragment, "method 'onClick'");
    flFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All five tabs share one handler, and onTabClicked tells them apart by the clicked view.
    int[] tabIds = {R.id.live_category_img, R.id.game_category_img, R.id.record_tab, R.id.live_record_img, R.id.video_img};
    tabViews = new View[tabIds.length];
    for (int i = 0; i < tabIds.length; i++) {
      view = Utils.findRequiredView(source, tabIds[i], "method 'onTabClicked'");
      tabViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTabClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Local copy so the target fields can still be cleared after super.unbind.
    T target = this.target;
    super.unbind();

    target.bottomContainer = null;
    target.ivRecord = null;
    target.rlShadowContainer = null;
    target.rlShadow = null;
    target.llRecord = null;

    // Removing the listeners drops their references to the target.
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    flFragmentView.setOnClickListener(null);
    flFragmentView = null;
    for (View tab : tabViews) {
      tab.setOnClickListener(null);
    }
    tabViews = null;
  }
}
