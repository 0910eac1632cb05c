/*
 * List adapter for game categories. Each row shows the category image, center-cropped with a
 * default placeholder, the game name and the number of live rooms.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.entity.GamesEntity;

/**
 * BaseListAdapter is used as a raw type, so items reach update() as Object and are cast to
 * GamesEntity there; a list holding other types fails with ClassCastException when a row is bound.
 */
public class GameCategoryAdapter extends BaseListAdapter {
    public GameCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<GamesEntity> getViewHolder(int type) {
        return new ItemViewHolder(context);
    }

    class ItemViewHolder extends ChildClickViewHolder{
        @BindView(R.id.ivCategoryImg)
        ImageView ivCategoryImg;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.tvViewerNum)
        TextView tvViewerNum;

        public ItemViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_gamecategory;
        }

        @Override
        protected void update(Object item) {
            bindGame((GamesEntity) item);
        }

        protected void bindGame(GamesEntity item){
            Glide.with(GameCategoryAdapter.this.context)
                    .load(item.getImg())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_gamecategory_default)
                    .into(ivCategoryImg);
            tvCategoryName.setText(item.getName());
            // A fixed label followed by the room number, turned into text by string concatenation.
            tvViewerNum.setText("直播人数：" + item.getRoomNumber());
        }
    }
}
