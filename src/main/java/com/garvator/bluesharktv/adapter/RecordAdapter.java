/*
 * Lists records, with each row showing a date, a title and a message that is either the record's
 * status or a fixed label literal. The two flags decide whether types 3 and 4 show their real
 * status or the label. The row is clickable only when its message equals that label.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.entity.RecordEntity;

public class RecordAdapter extends BaseListAdapter<RecordEntity> {

    /**
     * The flags are read at bind time, so a new value affects only rows bound after it is set.
     */
    protected boolean showType3Status;
    protected boolean showType4Status;

    public void setShowType3Status(boolean showType3Status) {
        this.showType3Status = showType3Status;
    }

    public void setShowType4Status(boolean showType4Status) {
        this.showType4Status = showType4Status;
    }

    public RecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<RecordEntity> getViewHolder(int position) {
        return new RecordViewHolder(context);
    }

    protected class RecordViewHolder extends ChildClickViewHolder {
        final RecordAdapter adapter = RecordAdapter.this;
        @BindView(R.id.date)
        protected TextView date;
        @BindView(R.id.msg)
        protected TextView msg;
        @BindView(R.id.content)
        protected TextView content;
        @BindView(R.id.recordLayout)
        protected LinearLayout recordLayout;

        @Override
        protected void update(Object o) {
            bindEntity((RecordEntity) o);
        }

        public RecordViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_win_record;
        }

        @Override
        protected void initListener() {
            super.initListener();
            recordLayout.setOnClickListener(new RecordClickListener(this));
        }

        protected void bindEntity(RecordEntity entity) {
            if (entity != null) {
                // With statusM "0", type "3" and showType3Status false, the message is the label
                // literal. With the flag true, or with any other statusM, the message is the
                // entity's own status.
                if (entity.getStatusM().equals("0")) {
                    if (entity.getType().equals("3")) {
                        msg.setText(showType3Status ? entity.getStatus() : "点击领取");
                    } else if (entity.getType().equals("4")) {
                        msg.setText(showType4Status ? entity.getStatus() : "点击领取");
                    } else {
                        msg.setText(entity.getStatus());
                    }
                } else {
                    msg.setText(entity.getStatus());
                }
                date.setText(entity.getDate());
                content.setText(entity.getTitle());
                // Enabling depends on the shown text, so a status that equals the label after
                // trimming also enables the row. A null entity leaves the reused row as it was.
                recordLayout.setEnabled("点击领取".equals(msg.getText().toString().trim()));
            }
        }
    }
}
