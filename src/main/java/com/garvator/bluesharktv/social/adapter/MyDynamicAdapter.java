/*
 * Lists MyDynamicEntity items as a timeline. A row with a date shows a day header with a dot and
 * the date text, and every non-null entity is passed to a MyDynamicItemView. A hideDelete flag,
 * set when the adapter is built, makes each row hide that view's delete text. Child clicks from
 * the item view go through a MyDynamicChildClickListener holding the holder.
 */
package com.garvator.bluesharktv.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.social.entity.MyDynamicEntity;
import com.garvator.bluesharktv.social.view.MyDynamicItemView;

/**
 * 我的动态Adapter
 */

public class MyDynamicAdapter extends BaseListAdapter<MyDynamicEntity> {
    /**
     * Fixed at construction and false with the one-argument constructor, so every holder of one
     * adapter reads the same value.
     */
    private boolean hideDelete = false;

    public MyDynamicAdapter(Context context) {
        super(context);
    }

    public MyDynamicAdapter(Context context, boolean hideDelete) {
        super(context);
        this.hideDelete = hideDelete;
    }

    @Override
    protected ChildClickViewHolder<MyDynamicEntity> getViewHolder(int type) {
        return new MyDynamicViewHolder(context);
    }

    protected class MyDynamicViewHolder extends ChildClickViewHolder<MyDynamicEntity> {

        @BindView(R.id.dayLayout)
        protected RelativeLayout dayLayout;

        @BindView(R.id.timeText)
        protected TextView timeText;

        @BindView(R.id.dotView)
        protected View dotView;

        @BindView(R.id.dynamicItemView)
        protected MyDynamicItemView dynamicItemView;

        public MyDynamicViewHolder(Context context) {
            super(context);
        }

        // Redeclared here so the click listeners of this package may call it.
        @Override
        protected void onItemChildViewClick(View view, int viewId, Object tag) {
            super.onItemChildViewClick(view, viewId, tag);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_my_dynamiclist;

        }

        @Override
        protected void update(MyDynamicEntity item) {
            bindEntity(item);

        }

        protected void bindEntity(MyDynamicEntity item) {
            if(item != null) {
                // A null or empty date hides the whole day header with GONE.
                if(TextUtils.isEmpty(item.getDate())) {
                    dayLayout.setVisibility(View.GONE);
                } else {
                    dayLayout.setVisibility(View.VISIBLE);
                    // Two spaces are appended after the date text.
                    timeText.setText(item.getDate() + "  ");
                    // The row at position 0 uses dynamic_daytag for its dot, and every later dated
                    // row uses dynamic_daytag1.
                    dotView.setBackgroundResource(position == 0 ? R.drawable.dynamic_daytag : R.drawable.dynamic_daytag1);
                }
                dynamicItemView.update(item);
                // This runs after update, so hiding the delete text overrides whatever update set
                // for it.
                if(hideDelete) {
                    dynamicItemView.hideDeleteText();
                }

            }
        }

        @Override
        protected void initListener() {
            super.initListener();
            dynamicItemView.setOnChildViewClickListener(new MyDynamicChildClickListener(this));

        }

    }

}
