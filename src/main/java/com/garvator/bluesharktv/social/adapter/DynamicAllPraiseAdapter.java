/*
 * List adapter for everyone who praised a post. Each row is a DynamicAllPraiseViewHolder that
 * inflates item_dynamic_all_praise. On update it casts the data to DynamicPraiseEntity and shows
 * that entity's head picture and name.
 */
package com.garvator.bluesharktv.social.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;
import com.garvator.bluesharktv.view.RoundImageView;

public class DynamicAllPraiseAdapter extends BaseListAdapter<DynamicPraiseEntity> {

    public DynamicAllPraiseAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<DynamicPraiseEntity> getViewHolder(int position) {
        // A new holder is built on each call, and position plays no part in choosing it.
        return new DynamicAllPraiseViewHolder(context);
    }


    class DynamicAllPraiseViewHolder extends ChildClickViewHolder {
        @Nullable
        @BindView(R.id.riv_head)
        protected RoundImageView riv_head;
        @Nullable
        @BindView(R.id.imv_sex)
        protected ImageView imv_sex;
        @Nullable
        @BindView(R.id.tv_name)
        protected TextView tv_name;



        public DynamicAllPraiseViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_dynamic_all_praise;
        }

        /**
         * The cast throws ClassCastException if the list holds anything other than
         * DynamicPraiseEntity.
         */
        @Override
        protected void update(Object data) {
            bindPraise((DynamicPraiseEntity) data);
        }

        protected void bindPraise(DynamicPraiseEntity praiseEntity) {
            // The launcher icon is set first. Glide then shows icon_default_header while the
            // picture at getHeadpic() loads, and replaces it with that picture.
            riv_head.setImageResource(R.mipmap.ic_launcher);
            Glide.with(DynamicAllPraiseAdapter.this.context).load(praiseEntity.getHeadpic()).placeholder(R.mipmap.icon_default_header).into(riv_head);
            tv_name.setText(praiseEntity.getName());
        }


    }

}
