/*
 * Provides the gift picker grid: each row shows a gift's image, name and price, plus a check mark
 * and a quantity label chosen by the gift's checked status. getView reuses rows through
 * GiftViewHolder and sends each image load to GiftImageTarget, which puts the bitmap into that
 * holder's icon. Selection state lives on the GiftEntity objects, not in the adapter. Callers
 * change it on the entities, then refresh the grid through notifyDataSetChanged or
 * setCheckedPosition. getCountForStatus turns a status into the number that its label shows.
 */
package com.garvator.bluesharktv.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.TextViewPlus;
import com.garvator.bluesharktv.entity.GiftEntity;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    private Context context;
    private List<GiftEntity> gifts;
    private LayoutInflater inflater;
    /**
     * Row layout that getView inflates; the constructor overwrites it with the layout it is given.
     */
    private int layoutRes = R.layout.item_gridview_gift;
    private int checkedPosition = -1;
    public int quantity = 1;

    /**
     * The gift list is kept as the same object, so later changes made to it by the caller appear
     * after the next refresh.
     */
    public GiftGridAdapter(Context context, List<GiftEntity> gifts, int layoutRes) {
        this.context = context;
        this.gifts = gifts;
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }


    public List<GiftEntity> getGifts() {
        return gifts;
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty grid rather than throwing.
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    /**
     * No bounds or null check: an out-of-range position or a null list throws.
     */
    public GiftEntity getGift(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getCount() == 0) {
            return null;
        }
        GiftViewHolder holder;
        View view = convertView;
        // A new row is inflated and its child views are looked up only once, then cached in the
        // tag; recycled rows reuse the cached holder.
        if (view == null) {
            holder = new GiftViewHolder();
            view = inflater.inflate(layoutRes, null);
            holder.icon = (ImageView) view.findViewById(R.id.gift_item_pic);
            holder.nameText = (TextView) view.findViewById(R.id.gift_item_name);
            holder.priceText = (TextViewPlus) view.findViewById(R.id.gift_item_bi);
            holder.countText = (TextView) view.findViewById(R.id.gift_item_num);
            holder.checkMark = (ImageView) view.findViewById(R.id.gift_item_checked);
            view.setTag(holder);
        } else {
            holder = (GiftViewHolder) view.getTag();
        }

        getGift(position);

        GiftEntity entity = gifts.get(position);
        // The gift's image URL is loaded as a center-cropped bitmap with a default picture shown
        // until it arrives, and GiftImageTarget writes the result into this row's icon.
        Glide.with(context)
                .load(entity.getUnBgImgUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.anchor_head_default_small)
                .into(new GiftImageTarget(this, holder.icon, holder));

        holder.nameText.setText(entity.getGiftName());
        holder.priceText.setText(entity.getBi());
        if("1".equals(entity.getGiftType())){
            Drawable mDrawable = context.getResources().getDrawable(R.mipmap.icon_xm);
            // setCompoundDrawables draws a drawable at its bounds, so bounds are set to the
            // drawable's minimum size first; otherwise it would not appear.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            holder.priceText.setCompoundDrawables(null ,null, mDrawable, null);
        }else{
            Drawable mDrawable = context.getResources().getDrawable(R.mipmap.coin_gold);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            holder.priceText.setCompoundDrawables(null ,null, mDrawable, null);
        }

        // Statuses 1 to 6 show the check mark with x1, x9, x99, x199, x520 or x1314, and 0 hides
        // both. Any other value leaves a recycled row's previous state in place.
        switch (entity.getCheckedStatus()) {
            case 0:
                holder.checkMark.setVisibility(View.GONE);
                holder.countText.setText("");
                holder.countText.setVisibility(View.GONE);
                break;
            case 1:
                holder.checkMark.setVisibility(View.VISIBLE);
                holder.countText.setText("x1");
                holder.countText.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.checkMark.setVisibility(View.VISIBLE);
                holder.countText.setText("x9");
                holder.countText.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.checkMark.setVisibility(View.VISIBLE);
                holder.countText.setText("x99");
                holder.countText.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.checkMark.setVisibility(View.VISIBLE);
                holder.countText.setText("x199");
                holder.countText.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.checkMark.setVisibility(View.VISIBLE);
                holder.countText.setText("x520");
                holder.countText.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.checkMark.setVisibility(View.VISIBLE);
                holder.countText.setText("x1314");
                holder.countText.setVisibility(View.VISIBLE);
                break;
        }

        return view;
    }

    /**
     * Uses the same mapping as the labels in getView, for example status 4 gives 199. Status 0 and
     * unknown statuses give 0.
     */
    public int getCountForStatus(int status) {
        int count = 0;
        switch (status) {
            case 1:
                count = 1;
                break;
            case 2:
                count = 9;
                break;
            case 3:
                count = 99;
                break;
            case 4:
                count = 199;
                break;
            case 5:
                count = 520;
                break;
            case 6:
                count = 1314;
                break;
        }
        return count;
    }

    /**
     * Only the entities are reset, so the grid does not redraw until notifyDataSetChanged or
     * setCheckedPosition is called.
     */
    public void clearCheckedStatus() {
        for (GiftEntity entity : gifts) {
            entity.setCheckedStatus(0);
        }
    }

    /**
     * Stores the position and redraws every visible row.
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }


    class GiftViewHolder {
        ImageView icon;
        TextView nameText;
        TextViewPlus priceText;
        TextView countText;
        ImageView checkMark;
    }
}
