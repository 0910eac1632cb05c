/*
 * List adapter for a ranking that draws each entry's place, nickname and number in a recycled row.
 * The first three places show a medal image instead of a number. A constructor flag switches all
 * row text between white and black. setRanks swaps the data and redraws, and rows keep their
 * looked-up views in a tag holder.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.RankEntity;

import java.util.List;

public class RankListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;

    private List<RankEntity> ranks;
    /**
     * True gives white text; false, which is the default and what the two-argument constructor
     * leaves, gives black.
     */
    private boolean dark;

    public RankListAdapter(Context context, List<RankEntity> ranks) {
        this.context = context;
        this.ranks = ranks;
        this.inflater = LayoutInflater.from(context);
    }

    public RankListAdapter(Context context, List<RankEntity> ranks, boolean is) {
        this.context = context;
        this.ranks = ranks;
        this.inflater = LayoutInflater.from(context);
        this.dark = is;
    }

    @Override
    public int getCount() {
        return ranks != null ? ranks.size() : 0;
    }

    /**
     * Assumes ranks is non-null and the position is valid; only getCount guards against a null
     * list.
     */
    public RankEntity getRank(int position) {
        return ranks.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRank(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setRanks(List<RankEntity> ranks) {
        this.ranks = ranks;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no entries, no row is built at all.
        if (getCount() == 0) {
            return null;
        }

        RankViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RankViewHolder();
            convertView = inflater.inflate(R.layout.item_rank, null);
            viewHolder.rankText = (TextView) convertView.findViewById(R.id.tv_item_rank);
            viewHolder.rankIcon = (ImageView) convertView.findViewById(R.id.iv_item_rank);
            viewHolder.nicknameText = (TextView) convertView.findViewById(R.id.tv_item_rank_nickname);
            viewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_item_rank_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RankViewHolder) convertView.getTag();
        }

        RankEntity rank = getRank(position);
        // Positions 0, 1 and 2 get the first, second and third medal images with the text hidden;
        // from position 3 on, the text shows the 1-based place, so position 3 shows 4.
        if (position < 3) {
            if (position == 0) {
                viewHolder.rankIcon.setImageResource(R.mipmap.icon_rank_num1);
            } else if (position == 1) {
                viewHolder.rankIcon.setImageResource(R.mipmap.icon_rank_num2);
            } else {
                viewHolder.rankIcon.setImageResource(R.mipmap.icon_rank_num3);
            }

            // Both views are set on every bind, because a recycled row may come from the other
            // branch.
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rankText.setVisibility(View.VISIBLE);
            viewHolder.rankIcon.setVisibility(View.GONE);
            viewHolder.rankText.setText((position + 1) + "");
        }
        viewHolder.nicknameText.setText(rank.getNickname());
        viewHolder.numberText.setText(rank.getNumber());

        // Colors are reapplied on every bind, and all three texts share one color.
        if (dark) {
            viewHolder.rankText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.nicknameText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.rankText.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.numberText.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.nicknameText.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    /**
     * Caches the four child views that are looked up once per inflated row.
     */
    class RankViewHolder {
        ImageView rankIcon;

        TextView rankText;

        TextView nicknameText;

        TextView numberText;
    }
}
