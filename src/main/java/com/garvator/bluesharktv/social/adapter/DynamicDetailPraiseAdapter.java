/*
 * Adapter for the strip of praise avatars shown with a post. Each cell inflates
 * item_dynamic_praise_img and is sized to a 32dp square. It shows either the praiser's head
 * picture or a "more" icon. Tapping the image goes to a click listener given the holder.
 */
package com.garvator.bluesharktv.social.adapter;

import android.content.Context;
import android.widget.AbsListView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.view.RoundImageView;

public class DynamicDetailPraiseAdapter extends BaseListAdapter<DynamicPraiseEntity> {

    public DynamicDetailPraiseAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<DynamicPraiseEntity> getViewHolder(int position) {
        // A fresh holder is built on every call, and position does not affect which holder is
        // built.
        return new DynamicDetailPraiseViewHolder(context);
    }

    protected class DynamicDetailPraiseViewHolder extends ChildClickViewHolder {
        final DynamicDetailPraiseAdapter adapter = DynamicDetailPraiseAdapter.this;

        @BindView(R.id.riv_praise_img)
        protected RoundImageView riv_praise_img;

        public DynamicDetailPraiseViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_dynamic_praise_img;
        }

        @Override
        protected void update(Object data) {
            bindPraiseItem((DynamicPraiseEntity) data);
        }

        protected void bindPraiseItem(DynamicPraiseEntity entity) {
            // The same 32 dp size, converted by dipToPx, becomes both the width and the height.
            int dimension = ScreenUtils.dipToPx(32.0F);
            // AbsListView.LayoutParams is the type an AbsListView parent expects for its children,
            // and it is set again on every bind.
            getRootView().setLayoutParams(new AbsListView.LayoutParams(dimension,dimension));
            // an id of "-1" marks the trailing "more" entry
            if (entity.getId().equals("-1"))
                riv_praise_img.setImageResource(R.mipmap.icon_praise_more);
            else
                ImageLoader.getInstance().displayImage(entity.getHeadpic(), riv_praise_img, DisplayOptionsCache.getInstance().getHeaderOptions());
        }

        @Override
        protected void initListener() {
            super.initListener();
            // Each holder attaches its own listener to the image and hands it the holder itself.
            riv_praise_img.setOnClickListener(new DynamicDetailPraiseClickListener(this));
        }

    }

}
