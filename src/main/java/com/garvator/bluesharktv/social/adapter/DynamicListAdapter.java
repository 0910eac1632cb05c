/*
 * Shows DynamicEntity items as list rows, each drawn by a DynamicListViewHolder. The holder fills
 * a header, content, praise, comment and footer sub-view, plus an avatar and a VIP marker.
 * Sub-views report their clicks through onChildViewClick, while the row layout and the avatar get
 * listener objects built around the holder. Binding the first row also stores the entity's last
 * dynamic time in the shared AppLaunchState.startTimeMillis.
 */
package com.garvator.bluesharktv.social.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.CachedHolderAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.util.AppLaunchState;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.social.view.DynamicCommentView;
import com.garvator.bluesharktv.social.view.DynamicContentView;
import com.garvator.bluesharktv.social.view.DynamicFooterView;
import com.garvator.bluesharktv.social.view.DynamicHeaderView;
import com.garvator.bluesharktv.social.view.DynamicPraiseView;

/**
 * 动态列表Adapter
 */

public class DynamicListAdapter extends CachedHolderAdapter<DynamicEntity> {
    /**
     * Holds only the most recently created holder, because getViewHolder overwrites it on every
     * call.
     */
    protected DynamicListViewHolder viewHolder;

    public DynamicListAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean compareEqual(DynamicEntity o1, DynamicEntity o2) {
        // Item equality for the base adapter goes through isSameEntity, so overriding that method
        // changes it here as well.
        return isSameEntity(o1, o2);
    }

    /**
     * 判断两个实例是否相同
     */
    public boolean isSameEntity(DynamicEntity v1, DynamicEntity v2) {
        // Relies on DynamicEntity.equals; a null v1 throws NullPointerException.
        return v1.equals(v2);
    }

    @Override
    protected ChildClickViewHolder<DynamicEntity> getViewHolder(int type) {
        // The type argument is ignored, so every row uses this one holder class.
        viewHolder = new DynamicListViewHolder(context);
        return viewHolder;
    }

    protected class DynamicListViewHolder extends ChildClickViewHolder<DynamicEntity> implements OnChildViewClickListener {
        final DynamicListAdapter adapter = DynamicListAdapter.this;
        @BindView(R.id.dynamicLayout)
        @Nullable
        protected View dynamicLayout;

        @BindView(R.id.dynamicHeaderView)
        @Nullable
        protected DynamicHeaderView dynamicHeaderView;

        @BindView(R.id.dynamicContentView)
        @Nullable
        protected DynamicContentView dynamicContentView;

        @BindView(R.id.dynamicPraiseView)
        @Nullable
        protected DynamicPraiseView dynamicPraiseView;

        @BindView(R.id.dynamicCommentView)
        @Nullable
        protected DynamicCommentView dynamicCommentView;

        @BindView(R.id.dynamicFooterView)
        @Nullable
        protected DynamicFooterView dynamicFooterView;

        @BindView(R.id.dynamicLine)
        @Nullable
        protected View dynamicLine;

        @BindView(R.id.vipView)
        @Nullable
        protected View vipView;

        @BindView(R.id.headerIcon)
        @Nullable
        protected ImageView headerIcon;

        public DynamicListViewHolder(Context context) {
            super(context);
        }

        // Redeclared here so the click listeners of this package may call it.
        @Override
        protected void onItemChildViewClick(View view, int viewId, Object tag) {
            super.onItemChildViewClick(view, viewId, tag);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_dynamiclist;

        }

        @Override
        protected void initListener() {
            super.initListener();
            headerIcon.setOnTouchListener(TouchListeners.createTouchListener());
            // The five sub-views send their child clicks to this holder's onChildViewClick.
            dynamicHeaderView.setOnChildViewClickListener(this);
            dynamicContentView.setOnChildViewClickListener(this);
            dynamicPraiseView.setOnChildViewClickListener(this);
            dynamicCommentView.setOnChildViewClickListener(this);
            dynamicFooterView.setOnChildViewClickListener(this);
            // A tap on the whole row and a tap on the avatar go to separate listener objects, each
            // holding this holder.
            dynamicLayout.setOnClickListener(new DynamicListReleaseClickListener(this));
            headerIcon.setOnClickListener(new DynamicListItemClickListener(this));

        }

        @Override
        public void update(DynamicEntity entity) {
            bindEntity(entity);
        }

        public void bindEntity(DynamicEntity item) {
            try {
                // All binding steps share one try block. Any exception, for example a null list
                // from getDynamicPraiseList, is printed and skips the remaining steps, so later
                // views keep what the recycled row showed before.
                ImageLoader.getInstance().displayImage(item.getHeadpic(), headerIcon, DisplayOptionsCache.getInstance().getHeaderOptions());
                // The VIP marker shows only for the exact string "1"; null or any other value
                // hides it with GONE.
                vipView.setVisibility("1".equals(item.getIsVip()) ? View.VISIBLE : View.GONE);
                dynamicHeaderView.update(item);
                dynamicContentView.update(item);
                dynamicPraiseView.update(item);
                dynamicCommentView.update(item.getNcomments(), item.getDynamicCommentList());
                dynamicFooterView.update(item);
                // Worked case: npraise 3, ncomments 2 and a praise list of size 3 make the divider
                // VISIBLE. A list of size 2, zero praises or zero comments make it INVISIBLE,
                // which still keeps its space in the layout.
                if(item.getNpraise() > 0 && item.getNcomments() > 0 && item.getNpraise() == item.getDynamicPraiseList().size()) {
                    dynamicLine.setVisibility(View.VISIBLE);
                } else {
                    dynamicLine.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only the row at position 0 writes AppLaunchState.startTimeMillis, using
                // getLastDynamicTime parsed as a long.
                if(position == 0) {
                    AppLaunchState.startTimeMillis = Long.parseLong(item.getLastDynamicTime());
                }
            } catch (Exception e) {
                // If parsing fails on null or non-numeric text, or any other exception occurs, the
                // current clock time is stored instead, so binding the first row always sets the
                // field.
                AppLaunchState.startTimeMillis = System.currentTimeMillis();
            }
        }

        @Override
        public void onChildViewClick(View childView, int action, Object extData) {
            onItemChildViewClick(childView, action, extData);
        }

    }

}
