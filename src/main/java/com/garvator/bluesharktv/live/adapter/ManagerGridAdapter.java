/*
 * Shows a grid of managers, each with an avatar, a name and a check mark. At most one of them is
 * selected, and the selection is kept as a single index. Each itemHolder draws a bordered avatar
 * and a visible check mark only when its position equals selectedPosition. Clicks on the avatar go
 * to ManagerItemClickListener, which updates that index and refreshes the grid. List handling and
 * child-click delivery come from BaseListAdapter and ChildClickViewHolder.
 */
package com.garvator.bluesharktv.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.network.entity.AdminManagerEntity;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;

import java.util.List;

public class ManagerGridAdapter extends BaseListAdapter {

    protected Context context;

    /**
     * Index of the selected row, or -1 when nothing is selected; ManagerItemClickListener reads
     * and writes it directly.
     */
    int selectedPosition = -1;

    public ManagerGridAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // A new list clears the selection, so an old index never points into the new data.
        selectedPosition = -1;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void addData(Object data) {
        super.addData(data);
    }

    @Override
    public void addList(List list) {
        super.addList(list);
    }

    @Override
    public void setOnItemChildViewClickListener(OnItemChildSimpleClickListener onItemChildViewClickListener) {
        super.setOnItemChildViewClickListener(onItemChildViewClickListener);
    }

    @Override
    protected ChildClickViewHolder getViewHolder(int position) {
        // Every row gets its own holder bound to the item_grid_manager layout.
        return new itemHolder(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }



    protected class itemHolder extends ChildClickViewHolder {

        @BindView(R.id.img_avatar)
        SimpleDraweeView mAvatar;

        @BindView(R.id.icon_check_mark)
        IconTextView mCheckMark;

        @BindView(R.id.tv_anchor_name)
        TextView mAnchorName;


        public itemHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_grid_manager;
        }

        @Override
        protected void update(Object data) {
            bindData((AdminManagerEntity.ListBean)data);
        }

        protected void bindData(final AdminManagerEntity.ListBean bean) {
            // The avatar's rounding params are changed in place and then set back, giving a 4-unit
            // border for the selected row and none for others; both branches run so recycled rows
            // lose a stale border.
            if (position == selectedPosition) {
                GenericDraweeHierarchy hierarchy = mAvatar.getHierarchy();
                RoundingParams rl = hierarchy.getRoundingParams();
                rl.setBorderWidth(4.0F);
                hierarchy.setRoundingParams(rl);
                mAvatar.setHierarchy(hierarchy);
            } else {
                GenericDraweeHierarchy hierarchy = mAvatar.getHierarchy();
                RoundingParams rl = hierarchy.getRoundingParams();
                rl.setBorderWidth(0.0F);
                hierarchy.setRoundingParams(rl);
                mAvatar.setHierarchy(hierarchy);
            }
            mAvatar.setImageURI(bean.getHeadpic());
            mAnchorName.setText(bean.getNickname());
            // INVISIBLE rather than GONE keeps the check mark's space, so names do not shift when
            // the selection changes.
            mCheckMark.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

            // A new listener is attached on each bind, tied to this holder, so a click uses the
            // holder's current position.
            mAvatar.setOnClickListener(new ManagerItemClickListener(ManagerGridAdapter.this, this));


        }

        @Override
        protected void onItemChildViewClick(View view, int position, Object data) {
            super.onItemChildViewClick(view, position, data);

        }


    }

}
