/*
 * Adapts a list of RankingInfoEntity groups to rows. Each row shows a group icon and a nested list
 * of ranked users. For every item the base adapter asks getViewHolder for a holder. The holder's
 * update call fills that holder through bindEntity. bindEntity builds a fresh RankingUserAdapter
 * for the group's users, picks an icon by position and attaches a click listener that carries the
 * entity.
 */
package com.garvator.bluesharktv.other.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.other.network.entity.RankingInfoEntity;
import com.garvator.bluesharktv.view.ListViewInScrollViewUnClickable;

public class RankingAdapter extends BaseListAdapter<RankingInfoEntity> {

    Context context;

    public RankingAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected ChildClickViewHolder<RankingInfoEntity> getViewHolder(int position) {
        // The position is ignored; every call returns a new holder built with the adapter's
        // context.
        return new ViewHolder(context);
    }

    protected class ViewHolder extends ChildClickViewHolder<RankingInfoEntity> {
        final RankingAdapter outer = RankingAdapter.this;
        @BindView(R.id.list_ranking_group_rootView)
        ViewGroup rootView;
        @BindView(R.id.list_ranking_group_image)
        ImageView groupImage;
        @BindView(R.id.list_ranking_user_list_view)
        ListViewInScrollViewUnClickable userListView;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(RankingInfoEntity data) {
            bindEntity(data);
        }

        @Override
        protected int layoutId() {
            return R.layout.other_list_item_ranking_group;
        }

        /**
         * A new RankingUserAdapter is created on each bind, built from the group's rank type and
         * its user list.
         */
        protected void bindEntity(RankingInfoEntity entity) {
        /* user列表*/
            RankingUserAdapter rankingUserAdapter = new RankingUserAdapter(RankingAdapter.this.context, 1, entity.getRankType());
            rankingUserAdapter.setList(entity.getRankData());
            userListView.setAdapter(rankingUserAdapter);
        /* groupImage*/
            switch (position) {
                case 0:
                    groupImage.setImageResource(R.mipmap.icon_star);
                    break;
                case 1:
                    groupImage.setImageResource(R.mipmap.icon_wayward);
                    break;
                case 2:
                    groupImage.setImageResource(R.mipmap.icon_xiahuiwan);
                    break;
            }
            // Replaced on every bind, so the click always refers to the entity bound last.
            rootView.setOnClickListener(new RankingInfoClickListener(this, entity));
        }

    }
}
