/*
 * Fills rows of the item_group layout from GroupEntity items, with a round icon and an
 * emoji-rendered group name. The rendered name is stored on the entity through setCacheContent. A
 * later bind that gets it back from getCacheContent skips rebuilding it. Clicks on the delete
 * view, the icon and the row body go to onItemChildViewClick with the view id. A delete click also
 * scrolls the row content back.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.message.network.entity.GroupEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.common.util.DensityUtil;

public class GroupsAdapter extends BaseListAdapter<GroupEntity> {

    public GroupsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<GroupEntity> getViewHolder(int i) {
        return new ViewHolder(context);
    }

    protected class ViewHolder extends ChildClickViewHolder {

        @BindView(R.id.item_group_icon)
        protected CircleImageView item_group_icon;
        @BindView(R.id.item_group_name)
        protected TextView item_group_name;
        @BindView(R.id.item_left)
        protected View item_left;
        @BindView(R.id.item_right)
        protected View item_right;
        @BindView(R.id.layout)
        protected View layout;
        /**
         * Per-holder emoji bound. It stays null until the first bind that has to build a name, and
         * then it is read once from a dimension resource.
         */
        protected Rect nameEmojiSize = null;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_group;
        }

        @Override
        protected void update(Object item) {
            // The cast throws ClassCastException if the list holds anything other than a
            // GroupEntity.
            bindGroup((GroupEntity) item);
        }

        protected void bindGroup(GroupEntity item) {
            // Content fills the row; the right-hand action area is 80dp wide
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            item_left.setLayoutParams(leftParams);

            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(80), ViewGroup.LayoutParams.MATCH_PARENT);
            item_right.setLayoutParams(rightParams);

            ImageLoader.getInstance().displayImage(item.icon, item_group_icon, DisplayOptionsCache.getInstance().getHeaderOptions());
            // The emoji-rendered name is built once and cached on the entity
            SpannableStringBuilder spannableStringBuilder = item.getCacheContent();
            if (spannableStringBuilder == null) {
                if (nameEmojiSize == null) {
                    // getDimension returns pixels as a float. The int cast truncates, so 27.5
                    // becomes a 27 by 27 square.
                    int size = (int) getRootView().getResources().getDimension(R.dimen.comments_face_size1);
                    nameEmojiSize = new Rect(0, 0, size, size);
                }
                // For an empty or null name nothing is built or cached, so the builder stays null.
                // The check then repeats on each bind, and setText(null) leaves the TextView
                // empty.
                if (!TextUtils.isEmpty(item.name)) {
                    spannableStringBuilder = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), item.name, nameEmojiSize, 0);
                    // The build runs only when getCacheContent returned null, so its cost is paid
                    // on a bind that finds no cached text.
                    item.setCacheContent(spannableStringBuilder);
                }
            }
            item_group_name.setText(spannableStringBuilder);
        }

        @OnClick({R.id.item_delete, R.id.item_group_icon, R.id.layout})
        protected void onClick(View view) {
            // The listener is told first for all three ids. Only the delete id then scrolls the
            // row back.
            onItemChildViewClick(view, view.getId());
            switch (view.getId()) {
                case R.id.item_delete:
                    // Scroll the swiped row back into place
                    layout.scrollTo(0, 0);
                    break;
            }
        }
    }

}
