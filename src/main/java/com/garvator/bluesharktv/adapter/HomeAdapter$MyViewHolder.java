/*
 * Holds one home-screen row built from a list of GameEntity and shows at most two cards.
 * initListener makes both click areas clickable with a touch effect once. bindData attaches the
 * real click listeners on every bind, so each listener carries the entity currently shown. The
 * first entity goes to the views without a suffix with a HomeItemClickListener, and the second
 * goes to the views ending in 0 with a SecondItemClickListener.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.a.a.h_2;
import com.garvator.bluesharktv.adapter.viewholder.ListViewHolder;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.util.TouchEffects;

import java.util.ArrayList;

public class HomeAdapter$MyViewHolder extends ListViewHolder {
  @Nullable @Bind(2131558765) protected View clickLayout;
  @Nullable @Bind(2131558774) protected View clickLayout0;
  @Nullable @Bind(2131558760) protected TextView content;
  @Nullable @Bind(2131558769) protected TextView content0;
  @Nullable @Bind(2131558764) protected TextView count;
  @Nullable @Bind(2131558773) protected TextView count0;
  @Nullable @Bind(2131558759) protected ImageView imageView;
  @Nullable @Bind(2131558768) protected ImageView imageView0;
  @Nullable @Bind(2131558761) protected ImageView ivHead;
  @Nullable @Bind(2131558770) protected ImageView ivHead0;
  @Nullable @Bind(2131558699) protected View main_layout;
  @Nullable @Bind(2131558766) protected View main_layout0;
  @Nullable @Bind(2131558762) protected TextView name;
  @Nullable @Bind(2131558771) protected TextView name0;

  final HomeAdapter adapter;

  @Override protected void update(Object data) {
    // The cast is unchecked. An item that is not a list throws here, but a list holding other
    // types only fails later, when an element is read as a GameEntity.
    bindData((ArrayList<GameEntity>)data);
  }

  public HomeAdapter$MyViewHolder(
    HomeAdapter adapter,
    Context context
  ) {
    super(context);
    this.adapter = adapter;
  }

  @Override protected int layoutId() {
    return 2130968687;
  }

  @Override protected void initListener() {
    super.initListener();
    clickLayout.setClickable(true);
    clickLayout.setOnTouchListener(TouchEffects.getTouchListener());
    clickLayout0.setClickable(true);
    clickLayout0.setOnTouchListener(TouchEffects.getTouchListener());
  }

  protected void bindData(ArrayList<GameEntity> data) {
    // Only indexes 0 and 1 are drawn; further entries are ignored and null entries skipped.
    // Both cards are hidden and their click listeners cleared first, so an undrawn card shows
    // nothing the reused view last showed.
    main_layout.setVisibility(View.INVISIBLE);
    main_layout0.setVisibility(View.INVISIBLE);
    clickLayout.setOnClickListener(null);
    clickLayout0.setOnClickListener(null);
    // An empty list leaves both cards invisible. A null at index 0 with an entity at index 1 shows
    // only the second card: for [null, e], main_layout0 becomes visible and main_layout stays
    // hidden.
    for (int i=0;i<data.size();i++){
      GameEntity entity = data.get(i);
      if (entity!=null){
        if (i==0){
          h_2.b(rootView.getContext()).a(entity.getCover()).h().a().a(2130903118).a(imageView);
          h_2.b(rootView.getContext()).a(entity.getHeadUrl()).h().a().a(2130903042).a(ivHead);
          name.setText(entity.getName());
          count.setText(entity.getCount());
          content.setText(entity.getContent());
          main_layout.setVisibility(View.VISIBLE);
          // The listener is built on each bind with this entity and replaces the null set above.
          clickLayout.setOnClickListener(new HomeItemClickListener(this, entity));
        }else if (i==1){
          h_2.b(rootView.getContext()).a(entity.getCover()).h().a().a(2130903118).a(imageView0);
          h_2.b(rootView.getContext()).a(entity.getHeadUrl()).h().a().a(2130903042).a(ivHead0);
          name0.setText(entity.getName());
          count0.setText(entity.getCount());
          content0.setText(entity.getContent());
          main_layout0.setVisibility(View.VISIBLE);
          // Matches the first card's steps, but uses the second listener type for this slot.
          clickLayout0.setOnClickListener(new SecondItemClickListener(this, entity));
        }
      }
    }
  }
}
