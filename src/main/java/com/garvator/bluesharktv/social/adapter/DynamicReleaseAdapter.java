/*
 * Shows the image paths chosen for a new post as rows, where an empty entry stands for the
 * add-image slot. Each row's thumbnail and delete button get separate listener objects built
 * around the holder. The holder redeclares onItemChildViewClick so that those listeners in this
 * package can call it.
 */
package com.garvator.bluesharktv.social.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.listener.TouchListeners;

/**
 * 发布动态的图片列表Adapter
 */

public class DynamicReleaseAdapter extends BaseListAdapter<String> {

    public DynamicReleaseAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<String> getViewHolder(int type) {
        return new DynamicReleaseViewHolder(context);
    }

    protected class DynamicReleaseViewHolder extends ChildClickViewHolder<String> {
        /**
         * Package-visible reference to the outer adapter for code that holds only a holder.
         */
        final DynamicReleaseAdapter adapter = DynamicReleaseAdapter.this;

        @BindView(R.id.imageIcon)
        @Nullable
        protected ImageView imageIcon;

        @BindView(R.id.deleteIcon)
        @Nullable
        protected ImageView deleteIcon;

        public DynamicReleaseViewHolder(Context context) {
            super(context);
        }

        // Redeclared here so the click listeners of this package may call it.
        @Override
        protected void onItemChildViewClick(View view, int viewId, Object tag) {
            super.onItemChildViewClick(view, viewId, tag);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_dynamicrelease;

        }

        @Override
        protected void initListener() {
            super.initListener();
            // The thumbnail gets both a TouchListeners touch listener and a click listener; the
            // delete icon gets only a click listener.
            imageIcon.setOnTouchListener(TouchListeners.createTouchListener());
            imageIcon.setOnClickListener(new DynamicReleaseClickListener(this));
            deleteIcon.setOnClickListener(new DynamicReleaseItemClickListener(this));

        }

        @Override
        protected void update(String item) {
            bindImage(item);
        }

        protected void bindImage(String item) {
            // TextUtils.isEmpty is true for both null and "", so either value shows the add
            // placeholder with no delete button.
            if(TextUtils.isEmpty(item)) {
                imageIcon.setImageResource(R.mipmap.icon_dynamic_add);
                deleteIcon.setVisibility(View.GONE);
            } else {
                // Glide loads the string as its source into imageIcon using the adapter's context,
                // and any non-empty entry shows the delete button.
                Glide.with(DynamicReleaseAdapter.this.context).load(item).into(imageIcon);
                deleteIcon.setVisibility(View.VISIBLE);
            }
        }

    }

}
