/*
 * Shows up to two games side by side in one list row, using the first and second slots of
 * item_home_child. update takes the row data as an ArrayList of GameEntity and hands it to
 * bindList. bindList hides both slots, fills the first slot from index 0 and the second from index
 * 1, and gives each filled slot a click listener that carries its entity. initListener makes both
 * click areas clickable and attaches the TouchEffects touch listener to them.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.a.a.h_2;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.listener.TouchEffects;

import java.util.ArrayList;

public class HomeViewHolder extends BaseViewHolder {

    //first child
    @Bind(R.id.imageView)
    @Nullable
    protected ImageView imageView;
    @Bind(R.id.name)
    @Nullable
    protected TextView name;
    @Bind(R.id.iv_head)
    @Nullable
    protected ImageView ivHead;
    @Bind(R.id.count)
    @Nullable
    protected TextView count;
    @Bind(R.id.content)
    @Nullable
    protected TextView content;
    @Bind(R.id.clickLayout)
    @Nullable
    protected View clickLayout;
    @Bind(R.id.main_layout)
    @Nullable
    protected View main_layout;

    //second child
    @Bind(R.id.imageView02)
    @Nullable
    protected ImageView imageView0;
    @Bind(R.id.name02)
    @Nullable
    protected TextView name0;
    @Bind(R.id.iv_head02)
    @Nullable
    protected ImageView ivHead0;
    @Bind(R.id.count02)
    @Nullable
    protected TextView count0;
    @Bind(R.id.content02)
    @Nullable
    protected TextView content0;
    @Bind(R.id.clickLayout02)
    @Nullable
    protected View clickLayout0;
    @Bind(R.id.main_layout02)
    @Nullable
    protected View main_layout0;

    protected HomeViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void update(Object object) {
        // Unchecked cast: an object that is not an ArrayList throws ClassCastException here.
        ArrayList<GameEntity> data = (ArrayList<GameEntity>) object;
        bindList(data);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //第一位
        clickLayout.setClickable(true);
        // Touch handling is attached once in initListener, while click listeners are replaced on
        // every bind.
        clickLayout.setOnTouchListener(TouchEffects.get());
        //第二位
        clickLayout0.setClickable(true);
        clickLayout0.setOnTouchListener(TouchEffects.get());
    }

    @Override
    protected int layoutId() {
        return R.layout.item_home_child;
    }

    protected void bindList(ArrayList<GameEntity> data) {
        // Only indices 0 and 1 are bound, and any later entries are ignored. A null entry is
        // skipped, so its slot stays hidden.
        main_layout.setVisibility(View.INVISIBLE);
        main_layout0.setVisibility(View.INVISIBLE);
        for(int i=0;i<data.size();i++){
            final GameEntity entity = data.get(i);
            if(entity == null){
                continue;
            }
            if(i == 0){
                //设置第一位的数据
                h_2.b(rootView.getContext()).a(entity.getCoverUrl()).h().a().a(R.mipmap.img_default_cover).a(imageView);
                h_2.b(rootView.getContext()).a(entity.getCoverUrl()).h().a().a(R.mipmap.img_default_cover).a(ivHead);
                name.setText(entity.getName());
                // A null count shows as "0". Other null fields are passed to setText unchanged.
                count.setText(entity.getCount()==null ? "0" : entity.getCount());
                content.setText(entity.getContent());
                // The slot is hidden at the start of each bind and made visible here only when
                // it is filled.
                main_layout.setVisibility(View.VISIBLE);
                // A new listener is built per bind, holding this holder and the entity from this
                // pass, so a recycled row reports the game it currently shows.
                clickLayout.setOnClickListener(new FirstItemClickListener(this, entity));
            }else if(i == 1){
                //设置第二位的数据
                h_2.b(rootView.getContext()).a(entity.getCoverUrl()).h().a().a(R.mipmap.img_default_cover).a(imageView0);
                h_2.b(rootView.getContext()).a(entity.getCoverUrl()).h().a().a(R.mipmap.img_default_cover).a(ivHead0);
                name0.setText(entity.getName());
                count0.setText(entity.getCount()==null ? "0" : entity.getCount());
                content0.setText(entity.getContent());
                main_layout0.setVisibility(View.VISIBLE);
                // With a one-element list this line is never reached, so the second slot stays
                // hidden from the reset at the top.
                clickLayout0.setOnClickListener(new SecondItemClickListener(this,entity));
            }
        }
    }
}
