/*
 * Lists UsersEntity items as item_relation rows showing avatar and nickname. When the adapter is
 * not read-only, each row shows a cancel button wired to CancelFollowListener. After
 * LiveRoomApi.unfocusUser succeeds, its callback removes the captured entry from list and
 * refreshes. Tapping the avatar opens that user's space through ProfileClickListener. readOnly is
 * fixed at construction and applies to every row.
 */
package com.garvator.bluesharktv.my.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.my.network.entity.UsersEntity;

public class RelationAdapter extends BaseListAdapter<UsersEntity>{

    private Context context;
    private boolean readOnly;

    public RelationAdapter(Context context, boolean isReadOnly){
        super(context);
        this.context = context;
        this.readOnly = isReadOnly;
    }

    /**
     * Removes by index and refreshes at once; an index outside list throws.
     */
    @Override
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    protected ChildClickViewHolder<UsersEntity> getViewHolder(int position) {
        return new RelationViewHolder(context);
    }

    protected class RelationViewHolder extends ChildClickViewHolder {

        // enclosing adapter, reached by the follow-cancel callback
        final RelationAdapter adapter = RelationAdapter.this;

        @Nullable @BindView(R.id.iv_relation_head) ImageView ivHead;
        @Nullable @BindView(R.id.tv_relation_name) TextView tvName;
        @Nullable @BindView(R.id.tv_relation_cancel) TextView tvCancel;

        public RelationViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(Object o) {
            bindEntity((UsersEntity) o);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_relation;
        }

        protected void bindEntity(final UsersEntity entity) {

            if (entity != null) {
                // Glide loads the avatar as a bitmap and shows icon_default_header until it
                // arrives.
                Glide.with(RelationAdapter.this.context).load(entity.getHeadPic()).asBitmap()
                        .placeholder(R.mipmap.icon_default_header).into(ivHead);
                tvName.setText(entity.getNickname());

                // A new cancel listener is made on each bind, so a recycled holder acts on the
                // entity it currently shows.
                if (!readOnly) {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new CancelFollowListener(RelationViewHolder.this,entity));
                } else {
                    tvCancel.setVisibility(View.GONE);
                }

                // The avatar listener is also replaced on every bind and carries the current
                // entity.
                ivHead.setOnClickListener(new ProfileClickListener(RelationViewHolder.this,entity));
            }
        }
    }
}
