/*
 * Shows anchor rooms in a RecyclerView, one row per entity, each with a Glide-loaded head image
 * and a name. onCreateViewHolder delegates to createHolder, which inflates the row and keeps its
 * two views on an ImageTextViewHolder; onBindViewHolder casts back to that holder and calls
 * bindHolder. A click on the image reaches the listener given to setOnItemClickListener through an
 * AnchorClickListener holding this adapter and the row position.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ImageTextViewHolder;
import com.garvator.bluesharktv.entity.AnchorRoomEntity;

import java.util.List;

public class AnchorRoomAdapter extends RecyclerView.Adapter{

    /**
     * Package-visible so AnchorClickListener can read it; it must be set before any icon is
     * clicked, because the click calls it directly.
     */
    AnchorItemClickListener itemClickListener;
    private Context context;
    private List<AnchorRoomEntity> anchors;
    private LayoutInflater inflater;

    public AnchorRoomAdapter(Context context,List<AnchorRoomEntity> anchors){
        this.context = context;
        this.anchors = anchors;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public ImageTextViewHolder createHolder(ViewGroup parent, int viewType){
        ImageTextViewHolder holder = null;
        View view = inflater.inflate(R.layout.item_anchorhead, null);
        holder = new ImageTextViewHolder(view);
        holder.iconView = (ImageView) view.findViewById(R.id.ivAnchorHead);
        holder.textView = (TextView) view.findViewById(R.id.tvAnchorName);
        return holder;
    }

    public void bindHolder(ImageTextViewHolder holder,int position){
        // Each bind starts a new image load into the recycled ImageView, which shows the default
        // header image until the load finishes.
        Glide.with(context).load(anchors.get(position).getImg()).asBitmap().dontAnimate().centerCrop().placeholder(R.mipmap.icon_default_header).into(holder.iconView);
        holder.textView.setText(anchors.get(position).getName());
        // A new listener is made on each bind, so a recycled view reports the position it now
        // shows.
        holder.iconView.setOnClickListener(new AnchorClickListener(this,position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder is this adapter's only source of holders.
        bindHolder((ImageTextViewHolder) viewHolder,position);
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    public interface AnchorItemClickListener{
        public void onItemClick(View view,int position);
    }

    public void setOnItemClickListener(AnchorItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
