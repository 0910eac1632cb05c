/*
 * Fills rows of the item_new_friend layout from FriendEntity items. Each bind sets the avatar, the
 * nickname colored by type, and the emoji-rendered signature. It then shows either the button or
 * the accept label according to status. Clicks on the button and the icon go to
 * onItemChildViewClick with the view id and get no further local handling.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.garvator.bluesharktv.message.network.entity.FriendEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.common.util.DensityUtil;

public class NewFriendsAdapter extends BaseListAdapter<FriendEntity> {

    /**
     * One 18dp square bound shared by every signature's emoji build in this adapter, so 36px at
     * density 2.0.
     */
    private Rect signEmojiSize = new Rect(0, 0, DensityUtil.dip2px(18), DensityUtil.dip2px(18));

    public NewFriendsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<FriendEntity> getViewHolder(int i) {
        // Returns a fresh holder on every call, whatever the int argument.
        return new ViewHolder(context);
    }

    /**
     * Its package-private view fields are filled by NewFriendsAdapter$ViewHolder_ViewBinding.
     */
    protected class ViewHolder extends ChildClickViewHolder {

        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sign)
        TextView sign;
        @BindView(R.id.btn)
        Button btn;
        @BindView(R.id.accept)
        TextView accept;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.item_new_friend;
        }

        @Override
        protected void update(Object item) {
            bindNewFriend((FriendEntity) item);
        }

        protected void bindNewFriend(FriendEntity item) {
            ImageLoader.getInstance().displayImage(item.headpic, icon, DisplayOptionsCache.getInstance().getHeaderOptions());
            name.setText(item.nickname);
            // Type "2" gives a blue name. Any other value, null included, gives dark grey. Both
            // branches set a color so a reused row is always reset.
            if("2".equals(item.type)){
                name.setTextColor(Color.parseColor("#29b6ff"));
            }else{
                name.setTextColor(Color.parseColor("#333333"));
            }

            // A null or empty signature clears the field, so a reused row does not show the
            // previous signature.
            if(!TextUtils.isEmpty(item.sign)){
                SpannableStringBuilder spannableStringBuilder = EmojiSpanHelper.buildEmojiText(NewFriendsAdapter.this.context, item.sign ,signEmojiSize,0);
                sign.setText(spannableStringBuilder);

            }else{
                sign.setText("");
            }
            // Status "2" means the request was already accepted
            if("2".equals(item.status)){
                // After every bind exactly one of the two is visible. GONE also removes the hidden
                // one from layout, so it takes no space.
                btn.setVisibility(View.GONE);
                accept.setVisibility(View.VISIBLE);
            }else{
                accept.setVisibility(View.GONE);
                btn.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.btn, R.id.icon})
        protected void onClick(View view) {
            onItemChildViewClick(view, view.getId());
        }
    }

}
