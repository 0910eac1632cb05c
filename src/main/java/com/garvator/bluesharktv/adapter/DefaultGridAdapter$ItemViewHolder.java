/*
 * Holds one grid card for a GameEntity, with a cover image, head image, name, count and content.
 * update casts the row item to GameEntity and passes it to bindData, which fills the views using
 * the owning adapter's context. initListener gives the whole card a touch effect and a
 * GridItemClickListener built around this holder.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.a.a.h_2;
import com.garvator.bluesharktv.adapter.viewholder.BaseViewHolder;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.util.TouchEffects;

public class DefaultGridAdapter$ItemViewHolder extends BaseViewHolder {
  @Nullable @Bind(2131558760) protected TextView content;
  @Nullable @Bind(2131558764) protected TextView count;
  @Nullable @Bind(2131558759) protected ImageView imageView;
  @Nullable @Bind(2131558761) protected ImageView ivHead;
  @Nullable @Bind(2131558763) protected ImageView iv_count;
  @Nullable @Bind(2131558762) protected TextView name;

  final DefaultGridAdapter adapter;

  /**
   * Any item that is not a GameEntity throws ClassCastException here.
   */
  @Override protected void update(Object data) {
    bindData((GameEntity)data);
  }

  public DefaultGridAdapter$ItemViewHolder(
    DefaultGridAdapter adapter,
    Context context
  ) {
    super(context);
    this.adapter = adapter;
  }

  @Override protected int layoutId() {
    return 2130968689;
  }

  @Override protected void initListener() {
    super.initListener();
    getRootView().setOnTouchListener(TouchEffects.getTouchListener());
    getRootView().setOnClickListener(new GridItemClickListener(this));
  }

  protected void bindData(GameEntity data) {
    // The status must be a decimal integer string, because Integer.valueOf runs before the status
    // branches below. A status such as "2" reaches the last branch, but a non-numeric one throws
    // before any text is set. The parsed status goes into each ImageLoadTarget along with its
    // view.
    h_2.b(adapter.context).a(data.getCover()).h().a().a(2130903118).a(new ImageLoadTarget(adapter, imageView, Integer.valueOf(data.getStatus())));
    h_2.b(adapter.context).a(data.getHeadUrl()).h().a().a(2130903042).a(new ImageLoadTarget(adapter, ivHead, Integer.valueOf(data.getStatus())));
    // Only "0" and "1" have their own count display. Any other status shows the name and content
    // with an empty count and the count icon hidden.
    if(data.getStatus().equals("0")){
      iv_count.setVisibility(View.GONE);
      name.setText(data.getName());
      count.setText("未开播");
      content.setText(data.getContent());
    }else if(data.getStatus().equals("1")){
      iv_count.setVisibility(View.VISIBLE);
      name.setText(data.getName());
      count.setText(data.getCount());
      content.setText(data.getContent());
    }else{
      iv_count.setVisibility(View.GONE);
      name.setText(data.getName());
      count.setText("");
      content.setText(data.getContent());
    }
  }
}
