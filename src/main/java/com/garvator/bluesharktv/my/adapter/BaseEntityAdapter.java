/*
 * Renders a list of LSEntity records as item_record rows for a ListView-style adapter. Each row
 * shows the first ten characters of getPainTime, the remark, and the gross value as signed,
 * colored text. getView reuses rows through a RecordHolder kept in the view's tag, so the four
 * child lookups run once per inflated row. The constructor keeps a reference to the given list
 * rather than a copy, so later changes to that list appear after notifyDataSetChanged.
 */
package com.garvator.bluesharktv.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.my.network.entity.LSEntity;

import java.util.List;

public class BaseEntityAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private Context context ;
    private List<LSEntity> items;

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    public BaseEntityAdapter(Context context, List<LSEntity> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getCount() {
        // A null list counts as empty. getView checks this before it reads items.
        return items != null ? items.size() : 0;
    }

    public LSEntity getEntity(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {

        if (getCount() == 0) {
            view = null;
        } else {
            RecordHolder holder = null;
            if (view == null) {
                holder = new RecordHolder();
                view = inflater.inflate(R.layout.item_record, null);
                holder.timeView = (TextView) view.findViewById(R.id.tv_record_time);
                holder.nameView = (TextView) view.findViewById(R.id.tv_record_name);
                holder.lzView = (LinearLayout) view.findViewById(R.id.ll_record_lz);
                holder.valueView = (TextView) view.findViewById(R.id.tv_record_value_ls);
                // Storing the holder in the tag lets a recycled view skip findViewById on later
                // binds.
                view.setTag(holder);
            } else {
                holder = (RecordHolder) view.getTag();
            }
            // getPainTime must return a non-null value of at least ten characters, or substring
            // throws here.
            holder.timeView.setText(getEntity(position).getPainTime().substring(0, 10));
            holder.nameView.setText(getEntity(position).getRemark());

            // Both visibilities are set on every bind, so a recycled row always hides the lz block
            // and shows the value view.
            holder.lzView.setVisibility(View.GONE);
            holder.valueView.setVisibility(View.VISIBLE);

            // Strictly greater than zero here: 0 shows "0" in color_FF7132, whereas
            // LSRecordAdapter shows "+0".
            if (getEntity(position).getGross() > 0) {
                // Only this branch adds a plus sign; negative values get their '-' from
                // String.valueOf.
                holder.valueView.setText("+"+String.valueOf(getEntity(position).getGross()));
                holder.valueView.setTextColor(context.getResources().getColor(R.color.color_55c936));
            } else {

                holder.valueView.setText(String.valueOf(getEntity(position).getGross()));
                holder.valueView.setTextColor(context.getResources().getColor(R.color.color_FF7132));
            }
        }
        return view;
    }

    class RecordHolder {
        TextView timeView;
        TextView nameView;
        LinearLayout lzView;
        TextView valueView;
    }

}
