/*
 * Lists chat group members, mixing section title rows and user rows in one list. Each entity's
 * getType picks the row kind, getViewHolder builds the matching holder, and the holder's update
 * casts the item to ChatUserEntity and fills its views. Title rows show only the nickname text.
 * User rows show avatar, role badge and nickname, and report taps on their layout through
 * onItemChildViewClick with code 30013.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.view.RoundImageView;

public class ChatGroupMemberAdapter extends BaseListAdapter<ChatUserEntity> {

    public ChatGroupMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<ChatUserEntity> getViewHolder(int position) {
        ChildClickViewHolder viewHolder;
        // Type 0 gives a title holder, while 1 and every other value give a user holder, so an
        // unexpected type still renders as a user row.
        switch (getItemViewType(position)){
            case 0:
                viewHolder=new ChatGroupMemberTitleViewHolder(context);
                break;
            case 1:
                viewHolder=new ChatGroupMemberUserViewHolder(context);
                break;
            default:
                viewHolder=new ChatGroupMemberUserViewHolder(context);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity type is used directly as the view type. Android list adapters require view
        // types from 0 to getViewTypeCount() minus 1, so entity types must be 0 or 1 here.
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts are recycled separately: title and user.
        return 2;
    }

    class ChatGroupMemberTitleViewHolder extends ChildClickViewHolder {

        @BindView(R.id.tv_title)
        @Nullable
        TextView tv_title;

        public ChatGroupMemberTitleViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(Object object) {
            bindEntity((ChatUserEntity) object);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_group_member_title;
        }

        /**
         * A null entity skips binding, so a reused row keeps whatever text it showed before.
         */
        protected void bindEntity(ChatUserEntity chatGroupMemberEntity) {
            if (chatGroupMemberEntity != null) {
                // The title row shows the entity's nickname as its heading text.
                tv_title.setText(chatGroupMemberEntity.getNickname());
            }
        }
    }

    class ChatGroupMemberUserViewHolder extends ChildClickViewHolder {

        @BindView(R.id.riv_head)
        @Nullable
        RoundImageView riv_head;
        @BindView(R.id.tv_role)
        @Nullable
        TextView tv_role;
        @BindView(R.id.tv_name)
        @Nullable
        TextView tv_name;

        public ChatGroupMemberUserViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(Object object) {
            bindEntity((ChatUserEntity) object);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_group_member_user;
        }

        protected void bindEntity(ChatUserEntity chatGroupMemberEntity) {
            if (chatGroupMemberEntity != null) {
                // The avatar loads asynchronously through the shared ImageLoader using the common
                // header display options.
                ImageLoader.getInstance().displayImage(chatGroupMemberEntity.getHeadpic(),riv_head, DisplayOptionsCache.getInstance().getHeaderOptions());
                ChatUtils.setRoleBadge(tv_role,chatGroupMemberEntity.getRole());
                tv_name.setText(chatGroupMemberEntity.getNickname());
            }
        }

        @OnClick({R.id.layout})
        protected void onClick(View view) {
            // Every tap on a member row reaches the adapter's child-click listener with the fixed
            // code 30013, whatever view inside the layout was hit.
            onItemChildViewClick(view, 30013);
        }
    }
}
