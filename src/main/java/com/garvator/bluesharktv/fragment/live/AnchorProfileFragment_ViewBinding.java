/*
 * Copies the views of an anchor profile layout into the target fragment's fields and routes clicks
 * on the rank close icon to the fragment's onClick; unbind reverses both steps. The constructor
 * fills the fields and unbind empties them, so the fragment can only use those fields between the
 * two calls. A second unbind throws instead of running again.
 */
package com.garvator.bluesharktv.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.RoundImageView;

public class AnchorProfileFragment_ViewBinding<T extends AnchorProfileFragment> implements Unbinder {
  protected T target;

  /**
   * The close icon is kept here so that unbind can remove its click listener after the fragment's
   * fields have been emptied.
   */
  private View rankCloseView;

  @UiThread
  public AnchorProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each optional lookup leaves the field null when the source layout has no view with that id,
    // so the fragment has to null-check these fields before use.
    target.riv_profile_head = Utils.findOptionalViewAsType(source, R.id.riv_profile_head, "field 'riv_profile_head'", RoundImageView.class);
    target.tv_anchor_name = Utils.findOptionalViewAsType(source, R.id.tv_anchor_name, "field 'tv_anchor_name'", TextView.class);
    target.tv_anchor_fans = Utils.findOptionalViewAsType(source, R.id.tv_liveroom_anchor_fans, "field 'tv_anchor_fans'", TextView.class);
    target.tv_liveroom_id = Utils.findOptionalViewAsType(source, R.id.tv_liveroom_id, "field 'tv_liveroom_id'", TextView.class);
    target.tv_liveroom_lz = Utils.findOptionalViewAsType(source, R.id.tv_liveroom_lz, "field 'tv_liveroom_lz'", TextView.class);
    target.tv_liveroom_xw = Utils.findOptionalViewAsType(source, R.id.tv_liveroom_xw, "field 'tv_liveroom_xw'", TextView.class);
    target.tv_liveroom_fans = Utils.findOptionalViewAsType(source, R.id.tv_liveroom_fans, "field 'tv_liveroom_fans'", TextView.class);
    target.tv_liveroom_flower = Utils.findOptionalViewAsType(source, R.id.tv_liveroom_flower, "field 'tv_liveroom_flower'", TextView.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tl_anchor_profile, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp_anchor_profile, "field 'viewPager'", ViewPager.class);
    target.llProfile = Utils.findOptionalViewAsType(source, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    target.rlRank = Utils.findOptionalViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.tlRank = Utils.findOptionalViewAsType(source, R.id.tl_profile_rank, "field 'tlRank'", TabLayout.class);
    target.vpRank = Utils.findOptionalViewAsType(source, R.id.vp_profile_rank, "field 'vpRank'", ViewPager.class);
    // A required lookup, unlike the optional ones above, fails at once with an exception when the
    // close icon is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_profile_rank_close, "method 'onClick'");
    rankCloseView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap on the close icon
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the null check and the clearing below working on one reference.
    T target = this.target;
    // The field is nulled at the end of unbind, so this check turns a second unbind into an error
    // instead of a silent second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_profile_head = null;
    target.tv_anchor_name = null;
    target.tv_anchor_fans = null;
    target.tv_liveroom_id = null;
    target.tv_liveroom_lz = null;
    target.tv_liveroom_xw = null;
    target.tv_liveroom_fans = null;
    target.tv_liveroom_flower = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llProfile = null;
    target.rlRank = null;
    target.tlRank = null;
    target.vpRank = null;

    // Removing the listener releases the anonymous class, which holds a reference to the fragment.
    rankCloseView.setOnClickListener(null);
    rankCloseView = null;

    this.target = null;
  }
}
