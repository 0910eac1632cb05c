/*
 * Shows LSEntity records in item_record rows through BaseListAdapter. getViewHolder supplies a new
 * LSViewHolder, and its update casts each item and fills in the time, the remark and the signed
 * gross value.
 */
package com.garvator.bluesharktv.my.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.my.network.entity.LSEntity;

public class LSRecordAdapter extends BaseListAdapter<LSEntity>{

    private Context context;

    public LSRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ChildClickViewHolder<LSEntity> getViewHolder(int i) {
        // The position argument is ignored, so every holder is built the same way.
        return new LSViewHolder(context);
    }

    protected class LSViewHolder extends ChildClickViewHolder {

        @Nullable @BindView(R.id.tv_record_time) TextView tvTime;
        @Nullable @BindView(R.id.tv_record_name) TextView tvName;
        @Nullable @BindView(R.id.ll_record_lz) LinearLayout llLz;
        @Nullable @BindView(R.id.tv_record_value_ls)
        TextView tvLs;

        public LSViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_record;
        }

        protected void bindEntity(LSEntity entity) {

            // A null entity leaves the row's views as they were.
            if (entity != null) {
                // The @Nullable fields are still dereferenced, so item_record must contain every
                // bound id. getPainTime also needs at least ten characters.
                tvTime.setText(entity.getPainTime().substring(0, 10));
                tvName.setText(entity.getRemark());

                llLz.setVisibility(View.GONE);
                tvLs.setVisibility(View.VISIBLE);
                // The >= test groups zero with the positive values, so it gets a plus sign and
                // color_55c936. Negatives already carry '-' from String.valueOf and use
                // color_FF7132.
                if (entity.getGross() >= 0) {
                    tvLs.setText("+"+String.valueOf(entity.getGross()));
                    tvLs.setTextColor(LSRecordAdapter.this.context.getResources().getColor(R.color.color_55c936));
                } else {
                    tvLs.setText(String.valueOf(entity.getGross()));
                    tvLs.setTextColor(LSRecordAdapter.this.context.getResources().getColor(R.color.color_FF7132));
                }
            }
        }

        @Override
        protected void update(Object o) {
            // Any item that is not an LSEntity throws ClassCastException here.
            bindEntity((LSEntity) o);
        }
    }
}
