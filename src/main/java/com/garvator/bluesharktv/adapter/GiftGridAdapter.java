/*
 * Grid adapter that draws one cell per gift with its icon, price and coin icon, and marks one cell
 * as selected. Cells are recycled through a tag holder of looked-up views, and every bind resets
 * each view it touches, so a reused cell does not keep another gift's state. Selection is shown
 * through the cell's enabled state: only the cell at selectedPosition is enabled, and
 * setSelectedPosition redraws the grid to move it.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.entity.GiftEntity;
import com.garvator.bluesharktv.navigation.AppUtils;

import java.util.List;

/**
 * 礼物GridView适配器
 */
public class GiftGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private List<GiftEntity> gifts;
    /**
     * Default layout; the constructor always replaces it with its argument.
     */
    private int layoutId = R.layout.item_gridview_gift;

    /**
     * -1 matches no position, so no cell starts out selected.
     */
    private int selectedPosition = -1;

    public GiftGridAdapter(Context context, List<GiftEntity> gifts, int layoutId) {
        this.context = context;
        this.gifts = gifts;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public List<GiftEntity> getGifts() {
        return gifts;
    }

    @Override
    public int getCount() {
        return gifts != null ? gifts.size() : 0;
    }

    /**
     * Unlike getCount, this assumes gifts is non-null and the position is in range.
     */
    public GiftEntity getGift(int position) {
        return gifts.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getCount() == 0) {
            return null;
        }

        GiftViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GiftViewHolder();
            convertView = inflater.inflate(layoutId, null);
            viewHolder.giftIcon = (ImageView) convertView.findViewById(R.id.iv_gift);
            viewHolder.ticketText = (TextView) convertView.findViewById(R.id.tv_gift_ticket_num);
            viewHolder.coinIcon = (ImageView) convertView.findViewById(R.id.iv_gift_coin);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_gift_lansha);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder) convertView.getTag();
        }

        GiftEntity gift = getGift(position);
        // Hidden first so a recycled cell does not keep the ticket count of a previous gift; it is
        // shown again only in the ticket-icon case below.
        viewHolder.ticketText.setVisibility(View.GONE);

        // For the gift whose id equals the third entry of ChatRoomClientImpl.giftIds, the icon is
        // a local resource from getTicket. Glide.clear cancels any pending load into the view, so
        // an earlier remote image cannot overwrite it.
        if (gift.getGiftId().equals(ChatRoomClientImpl.giftIds[2])) {
            Glide.clear(viewHolder.giftIcon);
            viewHolder.giftIcon.setImageResource(gift.getTicket());
            if (gift.getTicket() == R.mipmap.icon_gift_ticket) {
                viewHolder.ticketText.setVisibility(View.VISIBLE);
            }
        } else {
            Glide.with(context).load(gift.getUnBgImgUrl()).error(R.mipmap.live_default_head).into(viewHolder.giftIcon);
        }

        // A price equal to the string "0" shows a fixed label and hides the coin icon; any other
        // value is formatted by AppUtils.formatCountText.
        if ("0".equals(gift.getBi())) {
            viewHolder.priceText.setText("免费");
            viewHolder.coinIcon.setVisibility(View.GONE);
        } else {
            viewHolder.priceText.setText(AppUtils.formatCountText(gift.getBi()));
            viewHolder.coinIcon.setVisibility(View.VISIBLE);
        }

        // The gift matching the fourth giftIds entry gets its own coin image and all others get
        // the gold coin; this runs even when the icon is hidden.
        if (ChatRoomClientImpl.giftIds[3].equals(gift.getGiftId())) {
            viewHolder.coinIcon.setImageResource(R.mipmap.icon_xm);
        } else {
            viewHolder.coinIcon.setImageResource(R.mipmap.coin_gold);
        }
        // For example, with selectedPosition 2 only the third cell is enabled, and every other
        // cell is drawn disabled.
        if (selectedPosition == position) {
            convertView.setEnabled(true);
        } else {
            convertView.setEnabled(false);
        }
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Holds the four child views that are found once per inflated cell.
     */
    class GiftViewHolder {
        ImageView giftIcon;
        TextView priceText;
        TextView ticketText;
        ImageView coinIcon;
    }
}
