/*
 * Binds EditInfoActivity's views to its fields and its click handler. The five ids that onClick
 * handles are looked up as required views, and each gets a debouncing listener that forwards to
 * target.onClick. Account, rootLayout and space are optional lookups and may stay null, which
 * matches their @Nullable marks. Each clicked view is kept so unbind can detach its listener, and
 * unbind then clears every activity field set here.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.view.DefaultViewCellStyle3;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View userHeaderClickView;
  private View nicknameClickView;
  private View mobileClickView;
  private View sexClickView;
  private View rightImageClickView;

  @UiThread
  public EditInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View userHeaderView;
    // Throws if the layout lacks this id; the description names the method that needs the view.
    userHeaderView = Utils.findRequiredView(source, R.id.userheader, "method 'onClick'");
    // The same view becomes the field, cast to the row type; a view of another type fails here.
    target.userHeader = Utils.castView(userHeaderView, R.id.userheader, "field 'userHeader'", DefaultViewCellStyle3.class);
    userHeaderClickView = userHeaderView;
    // The debouncing base drops a repeat click that arrives before the previous one has been
    // handled.
    userHeaderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Optional lookup: stays null if the layout has no account row, unlike the required rows.
    target.account = Utils.findOptionalViewAsType(source, R.id.account, "field 'account'", DefaultViewCellStyle3.class);

    View nicknameView;
    nicknameView = Utils.findRequiredView(source, R.id.nickname, "method 'onClick'");
    target.nickname = Utils.castView(nicknameView, R.id.nickname, "field 'nickname'", DefaultViewCellStyle3.class);
    nicknameClickView = nicknameView;
    nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    View mobileView;
    mobileView = Utils.findRequiredView(source, R.id.mobile, "method 'onClick'");
    target.mobile = Utils.castView(mobileView, R.id.mobile, "field 'mobile'", DefaultViewCellStyle3.class);
    mobileClickView = mobileView;
    mobileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    View sexView;
    sexView = Utils.findRequiredView(source, R.id.sex, "method 'onClick'");
    target.sex = Utils.castView(sexView, R.id.sex, "field 'sex'", DefaultViewCellStyle3.class);
    sexClickView = sexView;
    sexView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Plain lookups with no type check, returning null when the view is absent.
    target.rootLayout = source.findViewById(R.id.rootLayout);
    target.space = source.findViewById(R.id.space);

    View rightImageView;
    // Only the click is bound here; no activity field is set for this id.
    rightImageView = Utils.findRequiredView(source, R.id.rightImage, "method 'onClick'");
    rightImageClickView = rightImageView;
    rightImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields below can still be cleared.
    T target = this.target;
    super.unbind();

    target.userHeader = null;
    target.account = null;
    target.nickname = null;
    target.mobile = null;
    target.sex = null;
    target.rootLayout = null;
    target.space = null;

    // Removing each listener drops the view's reference to the activity.
    userHeaderClickView.setOnClickListener(null);
    userHeaderClickView = null;
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
    mobileClickView.setOnClickListener(null);
    mobileClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    rightImageClickView.setOnClickListener(null);
    rightImageClickView = null;
  }
}
