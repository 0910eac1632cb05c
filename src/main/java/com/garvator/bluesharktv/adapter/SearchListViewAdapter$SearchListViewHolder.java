/*
 * Holds one string row of the search list. bindData shows the string in title. Clicks on the row
 * root go to a RootClickListener and clicks on del go to a DeleteClickListener, and both get this
 * holder. update casts the item to String, so an item of any other type throws ClassCastException.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvator.bluesharktv.adapter.viewholder.BaseViewHolder;

class SearchListViewAdapter$SearchListViewHolder extends BaseViewHolder {
  @Nullable @Bind(2131558787) protected ImageView del;
  @Nullable @Bind(2131558473) protected TextView title;
  @Nullable @Bind(2131558596) protected View root_layout;

  final SearchListViewAdapter adapter;

  @Override protected void update(Object data) {
    bindData((String)data);
  }

  public SearchListViewAdapter$SearchListViewHolder(
    SearchListViewAdapter adapter,
    Context context
  ) {
    super(context);
    this.adapter = adapter;
  }

  @Override protected int layoutId() {
        return 2130968700;
    }

  @Override protected void initView() {
        super.initView();
    }

  @Override protected void initListener() {
        super.initListener();
        root_layout.setOnClickListener(new RootClickListener(this));
        del.setOnClickListener(new DeleteClickListener(this));
    }

  protected void bindData(String data) {
        title.setText(data);
    }
}
