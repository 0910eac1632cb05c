/*
 * Holds one group header row of HomeAdapter. update casts the group item to GameGroup, and
 * bindData writes only its title, leaving the other two bound views untouched.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garvator.bluesharktv.adapter.viewholder.BaseViewHolder;
import com.garvator.bluesharktv.entity.GameGroup;

public class HomeAdapter$MyGroupViewHolder extends BaseViewHolder {
  @Nullable @Bind(2131558847) protected RelativeLayout rlGroupMore;
  @Nullable @Bind(2131558641) protected TextView title;
  @Nullable @Bind(2131558848) protected TextView tv_sign;

  final HomeAdapter adapter;

  @Override protected void update(Object data) {
    bindData((GameGroup)data);
  }

  public HomeAdapter$MyGroupViewHolder(
    HomeAdapter adapter,
    Context context
  ) {
    super(context);
    this.adapter = adapter;
  }

  @Override protected int layoutId() {
    return 2130968686;
  }

  @Override protected void initListener() {
    super.initListener();
    // The root is made non-focusable before clicks on it are handed to a GroupClickListener that
    // receives this holder.
    rootView.setFocusable(false);
    rootView.setOnClickListener(new GroupClickListener(this));
  }

  protected void bindData(GameGroup data) {
    title.setText(data.getTitle());
  }
}
