/*
 * Lists LZEntity records in item_record rows. Each LZViewHolder shows the first ten characters of
 * the creation time, the remark, and the number as signed, colored text. Only positive numbers get
 * a '+' and color_55c936. Zero shows "0" and, like negative numbers, uses color_ff7132, which is a
 * separate resource name from the color_FF7132 used by the LS adapters.
 */
package com.garvator.bluesharktv.my.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.my.network.entity.LZEntity;

public class LZRecordAdapter extends BaseListAdapter<LZEntity>{

    private Context context;
    public LZRecordAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected ChildClickViewHolder<LZEntity> getViewHolder(int i) {
        // Returns a new holder on each call; the position is not used.
        return new LZViewHolder(context);
    }

    protected class LZViewHolder extends ChildClickViewHolder {

        @Nullable @BindView(R.id.tv_record_time) TextView tvTime;
        @Nullable @BindView(R.id.tv_record_name) TextView tvName;
        @Nullable @BindView(R.id.tv_record_value_lz) TextView tvLz;

        public LZViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_record;
        }

        protected void bindEntity(LZEntity entity) {

            if (entity != null) {
                // getCreateTime must return at least ten characters, and item_record must contain
                // every bound id, or these calls throw.
                tvTime.setText(entity.getCreateTime().substring(0, 10));
                tvName.setText(entity.getRemark());

                // Visibility is never set here, so the row keeps whatever item_record declares for
                // the lz and LS parts.
                if (entity.getNumber() > 0) {
                    tvLz.setText("+"+String.valueOf(entity.getNumber()));
                    tvLz.setTextColor(LZRecordAdapter.this.context.getResources().getColor(R.color.color_55c936));
                } else {
                    tvLz.setText(String.valueOf(entity.getNumber()));
                    tvLz.setTextColor(LZRecordAdapter.this.context.getResources().getColor(R.color.color_ff7132));
                }
            }
        }

        @Override
        protected void update(Object o) {
            bindEntity((LZEntity) o);
        }
    }
}
