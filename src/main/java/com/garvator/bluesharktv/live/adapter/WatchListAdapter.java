/*
 * RecyclerView adapter for a list of viewer avatars, with a level icon shown only for VIP entries.
 * createAvatarViewHolder inflates a row and caches its two views. bindAvatarViewHolder fills them
 * from the list entry at that position. Row clicks go to the OnItemClickListener, with the
 * holder's current adapter position.
 */
package com.garvator.bluesharktv.live.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.entity.AnchorDetailEntity;

import java.util.List;

public class WatchListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<AnchorDetailEntity.WatchListBean> watchList;

    /**
     * Passed to each holder when it is created, so set it before rows are built; existing holders
     * keep the listener they already have.
     */
    private OnItemClickListener itemClickListener;

    public WatchListAdapter(Context context, List<AnchorDetailEntity.WatchListBean> watchList) {
        inflater = LayoutInflater.from(context);
        this.watchList = watchList;
    }

    public void setWatchList(List<AnchorDetailEntity.WatchListBean> list) {
        this.watchList =list;
        notifyDataSetChanged();
    }

    public AnchorDetailEntity.WatchListBean getWatchItem(int position){
        return this.watchList.get(position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no empty fallback here.
        return watchList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAvatarViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAvatarViewHolder((AvatarViewHolder) holder, position);
    }


    public AvatarViewHolder createAvatarViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the row's layout params while
        // leaving attachment to RecyclerView.
        View view = inflater.inflate(R.layout.item_audience_avatar, parent, false);

        AvatarViewHolder holder = new AvatarViewHolder(view,itemClickListener);

        holder.avatar = (SimpleDraweeView) view.findViewById(R.id.img_avatar);
        holder.levelIcon = (ImageView) view.findViewById(R.id.img_level);

        return holder;
    }


    public void bindAvatarViewHolder(AvatarViewHolder holder, int position) {
        AnchorDetailEntity.WatchListBean bean = watchList.get(position);
        // The stored head picture string is parsed as a URI for Fresco to load.
        holder.avatar.setImageURI(Uri.parse(bean.getHeadPic()));
        // INVISIBLE keeps the icon's space, so every avatar lines up the same whether or not the
        // viewer is a VIP.
        holder.levelIcon.setVisibility("1".equals(bean.getIsVip()) ? View.VISIBLE : View.INVISIBLE);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        SimpleDraweeView avatar;
        ImageView levelIcon;

        private OnItemClickListener listener;

        public AvatarViewHolder(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition reflects pending changes to the data and can be
                // RecyclerView.NO_POSITION (-1) when the item has just been removed.
                listener.onItemClick(view, getAdapterPosition());
            }
        }

    }


}
