/*
 * Binds HomePageFragment's pager, tab strip container, tab layout, loader and first-use overlay
 * after the base title binder, and clears each field on unbind once the base has unbound.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment$$ViewBinder;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> extends BaseTitleFragment$$ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Every lookup is optional, so a layout missing one of these ids leaves that field null
    // instead of failing here.
    View view;
    view = finder.findOptionalView(source, R.id.vp_home, null);
    target.vpHome = finder.castView(view, R.id.vp_home, "field 'vpHome'");
    view = finder.findOptionalView(source, R.id.ll_slide_tab, null);
    target.llSlideTab = finder.castView(view, R.id.ll_slide_tab, "field 'llSlideTab'");
    view = finder.findOptionalView(source, R.id.tl_home, null);
    target.tlHome = finder.castView(view, R.id.tl_home, "field 'tlHome'");
    view = finder.findOptionalView(source, R.id.ll_loader, null);
    target.ll_loader = finder.castView(view, R.id.ll_loader, "field 'll_loader'");
    view = finder.findOptionalView(source, R.id.rl_is_first_layout, null);
    target.isFirstLayout = finder.castView(view, R.id.rl_is_first_layout, "field 'isFirstLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops references to the unbound view hierarchy.
    target.vpHome = null;
    target.llSlideTab = null;
    target.tlHome = null;
    target.ll_loader = null;
    target.isFirstLayout = null;
  }
}
