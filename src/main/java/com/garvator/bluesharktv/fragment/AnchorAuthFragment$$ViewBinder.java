/*
 * Binds the views of AnchorAuthFragment by id and wires its clicks. bind looks up each id in
 * source as an optional view, casts it into the matching field of target, and for clickable ids
 * attaches a DebouncingOnClickListener that forwards to target.OnClick. unbind clears the same
 * thirteen view fields so the fragment stops holding the views. Every lookup is optional, so a
 * layout lacking an id leaves that field unset and gets no listener instead of failing.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

public class AnchorAuthFragment$$ViewBinder<T extends AnchorAuthFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // view is reused for each id that needs both a field and a listener, so the null check after
    // the cast tests that same lookup.
    View view;
    target.editText1 = finder.castView((View) finder.findOptionalView(source, R.id.text_1, null), R.id.text_1, "field 'editText1'");
    target.isAuth = finder.castView((View) finder.findOptionalView(source, R.id.is_auth, null), R.id.is_auth, "field 'isAuth'");
    target.editText2 = finder.castView((View) finder.findOptionalView(source, R.id.text_2, null), R.id.text_2, "field 'editText2'");
    target.editText7 = finder.castView((View) finder.findOptionalView(source, R.id.text_7, null), R.id.text_7, "field 'editText7'");
    target.editText6 = finder.castView((View) finder.findOptionalView(source, R.id.text_6, null), R.id.text_6, "field 'editText6'");
    view = (View) finder.findOptionalView(source, R.id.text_3, null);
    target.editText3 = finder.castView(view, R.id.text_3, "field 'editText3'");
    if (view != null) {
      // DebouncingOnClickListener drops a second click that arrives right after the first, so a
      // quick double tap reaches target.OnClick once; every listener here forwards to that single
      // method, which dispatches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
    target.editText5 = finder.castView((View) finder.findOptionalView(source, R.id.text_5, null), R.id.text_5, "field 'editText5'");
    target.editText9 = finder.castView((View) finder.findOptionalView(source, R.id.text_9, null), R.id.text_9, "field 'editText9'");
    view = (View) finder.findOptionalView(source, R.id.layout_1, null);
    target.layout1 = finder.castView(view, R.id.layout_1, "field 'layout1'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
    target.iconAuth = finder.castView((View) finder.findOptionalView(source, R.id.is_auth_icon, null), R.id.is_auth_icon, "field 'iconAuth'");
    view = (View) finder.findOptionalView(source, R.id.pic_1, null);
    target.pic1 = finder.castView(view, R.id.pic_1, "field 'pic1'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.pic_2, null);
    target.pic2 = finder.castView(view, R.id.pic_2, "field 'pic2'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.pic_3, null);
    target.pic3 = finder.castView(view, R.id.pic_3, "field 'pic3'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
    // lin_right_cancel, map_left, map_right and voide_update are only click targets: no field
    // holds them, so unbind has nothing to clear for them.
    view = (View) finder.findOptionalView(source, R.id.lin_right_cancel, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.map_left, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.map_right, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.voide_update, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.editText1 = null;
    target.isAuth = null;
    target.editText2 = null;
    target.editText7 = null;
    target.editText6 = null;
    target.editText3 = null;
    target.editText5 = null;
    target.editText9 = null;
    target.layout1 = null;
    target.iconAuth = null;
    target.pic1 = null;
    target.pic2 = null;
    target.pic3 = null;
  }
}
