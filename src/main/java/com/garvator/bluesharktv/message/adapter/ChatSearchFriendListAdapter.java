/*
 * Shows friend search results. Each row's ViewHolder casts its item to SearchFriendEntity and
 * binds the avatar, nickname, an emoji-rendered signature and an add button. The button is hidden
 * for users who are already friends and for the signed-in user's own entry. Taps on the avatar or
 * the button are passed on with the tapped view's id as the child-click code, so listeners tell
 * them apart by R.id.icon or R.id.addBtn.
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
import com.garvator.bluesharktv.message.network.entity.SearchFriendEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.common.util.DensityUtil;

public class ChatSearchFriendListAdapter extends BaseListAdapter<SearchFriendEntity> {

    /**
     * One 18dp square, converted to pixels once per adapter and shared by every row, sets the size
     * of emoji images in signatures. At a screen density of 2.0 it is about 36 px on each side.
     */
    private Rect emojiBounds = new Rect(0, 0, DensityUtil.dip2px(18), DensityUtil.dip2px(18));

    public ChatSearchFriendListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<SearchFriendEntity> getViewHolder(int position) {
        return new ViewHolder(context);
    }

    protected class ViewHolder extends ChildClickViewHolder {
        @BindView(R.id.icon)
        protected CircleImageView icon;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.sign)
        protected TextView sign;
        @BindView(R.id.addBtn)
        protected Button addBtn;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected void update(Object object) {
            bindEntity((SearchFriendEntity) object);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_chat_search_friend;
        }

        /**
         * The sign is cleared when it is empty. The avatar and name are set on every bind.
         */
        protected void bindEntity(SearchFriendEntity friend){
            ImageLoader.getInstance().displayImage(friend.headpic, icon, DisplayOptionsCache.getInstance().getHeaderOptions());

            name.setText(friend.nickname);
            if (!TextUtils.isEmpty(friend.sign)) {
                // The emoji text is rebuilt on every bind here, whereas the group and user
                // adapters cache it on the entity.
                SpannableStringBuilder span = EmojiSpanHelper.buildEmojiText(ChatSearchFriendListAdapter.this.context, friend.sign, emojiBounds, 0);
                sign.setText(span);
            } else {
                // Setting an empty string keeps a reused row from showing the previous result's
                // signature.
                sign.setText("");
            }
            // The current user's id is a String and is compared to friend.id by exact string
            // equality, so "12" and "012" would not match.
            String userId = UserSession.getInstance().getUser().getUidInt();
            // isFriend equal to "1" marks an existing friend. Any other value, null included,
            // leaves the button visible unless the row is the user's own.
            if ("1".equals(friend.isFriend) || userId.equals(friend.id)) {
                // INVISIBLE rather than GONE keeps the button's space, so the row's layout does
                // not shift between results.
                addBtn.setVisibility(View.INVISIBLE);
            } else {
                addBtn.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.icon, R.id.addBtn})
        protected void onClick(View view) {
            // The view id doubles as the event code, unlike the fixed numeric codes used by the
            // member adapters.
            onItemChildViewClick(view, view.getId());
        }
    }
}
