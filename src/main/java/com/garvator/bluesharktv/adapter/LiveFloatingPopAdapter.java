/*
 * Shows a list of plain strings, one text row each. The adapter creates a new holder for each row,
 * and update casts the received item to String and puts it into the row's single text view.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;

public class LiveFloatingPopAdapter extends BaseListAdapter<String> {

    protected LiveFloatingPopAdapter() {
        // No context goes to the base adapter here. getViewHolder still passes whatever the
        // inherited context field holds to each holder.
        super(null);
    }

    @Override
    protected ChildClickViewHolder<String> getViewHolder(int position) {
        return new LiveFloatingPopViewHolder(context);
    }

    class LiveFloatingPopViewHolder extends ChildClickViewHolder {
        @BindView(R.id.tv_pop_content)
        protected TextView tv_pop_content;

        public LiveFloatingPopViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_live_floating_pop;
        }

        @Override
        protected void update(Object o) {
            bindText((String) o);
        }

        protected void bindText(String content) {
            tv_pop_content.setText(content);
        }
    }
}
