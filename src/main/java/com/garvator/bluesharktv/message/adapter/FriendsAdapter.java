/*
 * Fills rows of the item_friend layout from FriendEntity items. getViewHolder hands out a holder.
 * Each update casts the item and sets the avatar, the nickname, the emoji-rendered signature and
 * the live-status label. Clicks on the delete button, the avatar and the row body go to
 * onItemChildViewClick with the clicked view's id. A delete click also scrolls the row content
 * back to its resting offset.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.garvator.bluesharktv.message.network.entity.FriendEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.common.util.DensityUtil;

public class FriendsAdapter extends BaseListAdapter<FriendEntity> {

    /**
     * One 18dp square bound, built once per adapter and passed to every signature's emoji build.
     * dip2px converts by screen density, so at density 2.0 it gives 36px.
     */
    private Rect signEmojiSize = new Rect(0, 0, DensityUtil.dip2px(18), DensityUtil.dip2px(18));

    public FriendsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<FriendEntity> getViewHolder(int i) {
        // Returns a fresh holder on every call. The int argument does not select a holder type.
        return new ViewHolder(context);
    }

    /**
     * Its view fields are filled by FriendsAdapter$ViewHolder_ViewBinding when the holder binds to
     * its row.
     */
    protected class ViewHolder extends ChildClickViewHolder {

        @BindView(R.id.item_friend_delete)
        protected TextView item_friend_delete;
        @BindView(R.id.item_friend_icon)
        protected CircleImageView item_friend_icon;
        @BindView(R.id.item_friend_name)
        protected TextView item_friend_name;
        @BindView(R.id.item_friend_sign)
        protected TextView item_friend_sign;
        @BindView(R.id.item_friend_status)
        protected TextView item_friend_status;
        @BindView(R.id.item_left)
        protected View item_left;
        @BindView(R.id.item_right)
        protected View item_right;
        @BindView(R.id.layout)
        protected View layout;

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
            // FriendEntity.
            bindFriend((FriendEntity) item);
        }

        protected void bindFriend(FriendEntity item) {
            // Content fills the row; the right-hand action area is 80dp wide
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            item_left.setLayoutParams(leftParams);

            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(80), ViewGroup.LayoutParams.MATCH_PARENT);
            item_right.setLayoutParams(rightParams);

            // The headpic URL loads into the round avatar with the shared header display options.
            ImageLoader.getInstance().displayImage(item.headpic, item_friend_icon, DisplayOptionsCache.getInstance().getHeaderOptions());
            item_friend_name.setText(item.nickname);
            // TextUtils.isEmpty is true for both null and "", so either one takes the else branch.
            if(!TextUtils.isEmpty(item.sign)){
                // A friend without a signature shows none (a reused row would keep the one before).
                // Emoji are drawn at signEmojiSize with a 0 final argument.
                SpannableStringBuilder spannableStringBuilder = EmojiSpanHelper.buildEmojiText(FriendsAdapter.this.context, item.sign ,signEmojiSize,0);
                item_friend_sign.setText(spannableStringBuilder);
            }else{
                item_friend_sign.setText("");
            }

            // Writing the literal first keeps a null isLive safe: it falls into the chat branch.
            // Both branches set the text and the colour, so a reused row never keeps the previous
            // friend's state.
            if("1".equals(item.isLive)){
                item_friend_status.setText("正在直播");
                item_friend_status.setTextColor(Color.parseColor("#FE7E00"));
            }else{
                item_friend_status.setText("聊天");
                item_friend_status.setTextColor(Color.parseColor("#828282"));
            }

        }

        @OnClick({R.id.item_friend_delete, R.id.item_friend_icon, R.id.layout})
        protected void onClick(View view) {
            // The listener is told first, for all three ids. Only the delete id then gets extra
            // local handling.
            onItemChildViewClick(view, view.getId());
            switch (view.getId()) {
                case R.id.item_friend_delete:
                    // Scroll the swiped row back into place
                    layout.scrollTo(0,0);
                    break;
            }
        }
    }

}
