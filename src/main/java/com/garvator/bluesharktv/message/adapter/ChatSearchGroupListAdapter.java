/*
 * Shows group search results. Each row's ViewHolder casts its item to SearchGroupEntity, loads the
 * group avatar and shows the group name with emoji images. The built name text is stored on the
 * entity through setCacheContent, so later binds of the same entity reuse it instead of parsing
 * the name again. Avatar and add-button taps go out with the tapped view's id as the child-click
 * code.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.message.network.entity.SearchGroupEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatSearchGroupListAdapter extends BaseListAdapter<SearchGroupEntity> {
    public ChatSearchGroupListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<SearchGroupEntity> getViewHolder(int position) {
        return new ViewHolder(context);
    }

    protected class ViewHolder extends ChildClickViewHolder {
        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.addBtn)
        Button addBtn;

        /**
         * Created on the first bind that has no cached text and then kept for this holder's
         * lifetime; each holder computes its own copy.
         */
        protected Rect emojiBounds = null;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(Object object) {
            bindEntity((SearchGroupEntity) object);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_search;
        }

        protected void bindEntity(SearchGroupEntity group){
            ImageLoader.getInstance().displayImage(group.headpic, icon, DisplayOptionsCache.getInstance().getHeaderOptions());
            // A cached name from an earlier bind of this entity skips both the bounds setup and
            // the emoji parsing.
            SpannableStringBuilder content = group.getCacheContent();
            if (content == null) {
                if (emojiBounds == null) {
                    // The dimension resource is already in pixels and is truncated to int, so 36.7
                    // px becomes 36.
                    int size = (int) getRootView().getResources().getDimension(R.dimen.comments_face_size1);
                    emojiBounds = new Rect(0, 0, size, size);
                }
                // An empty name builds and caches nothing, so content stays null and the next bind
                // of this entity tries again.
                if (!TextUtils.isEmpty(group.name)) {
                    content = EmojiSpanHelper.buildEmojiText(getRootView().getContext(), group.name, emojiBounds, 0);
                    group.setCacheContent(content);
                }
            }

            // With content null, setText clears the name, so a reused row never keeps the previous
            // group's name.
            name.setText(content);
        }

        @OnClick({R.id.icon, R.id.addBtn})
        protected void onClick(View view) {
            onItemChildViewClick(view, view.getId());
        }
    }
}
