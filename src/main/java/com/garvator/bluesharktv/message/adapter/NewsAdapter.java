/*
 * Fills rows from GroupEntity items, with the icon loaded through Glide and the name set as plain
 * text. The holder has no click handling of its own.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.message.network.entity.GroupEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsAdapter extends BaseListAdapter<GroupEntity> {

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<GroupEntity> getViewHolder(int i) {
        // Returns a fresh holder on every call, whatever the int argument.
        return new ViewHolder(context);
    }

    protected class ViewHolder extends ChildClickViewHolder {

        @BindView(R.id.item_group_icon)
        CircleImageView item_group_icon;
        @BindView(R.id.item_group_name)
        TextView item_group_name;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_friend;
        }

        @Override
        protected void update(Object item) {
            // The cast throws ClassCastException if the list holds anything other than a
            // GroupEntity.
            bindNews((GroupEntity) item);
        }

        protected void bindNews(GroupEntity item) {

            // The request is tied to the application context, so an activity or fragment stopping
            // does not pause or cancel it. The placeholder shows until the load finishes, and
            // centerCrop fills the round view by cropping the overflow.
            Glide.with(BlueSharkApplication.getInstance()).load(item.icon)
                    .placeholder(R.mipmap.icon_default_header)
                    .centerCrop()
                    .into(item_group_icon);

            // The name is set as is, without the emoji rendering or caching that GroupsAdapter
            // applies.
            item_group_name.setText(item.name);
        }

    }

}
