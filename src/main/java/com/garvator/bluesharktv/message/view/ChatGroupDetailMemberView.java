/*
 * Displays a group's member count and a row of member avatars. updateGroupDetailMemberInfo sets
 * the count label and rebuilds the avatar list from scratch. It inflates one item per member and
 * loads each head picture through Universal Image Loader with shared header display options.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.view.RoundImageView;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

import java.util.List;

public class ChatGroupDetailMemberView extends BaseFrameLayout {
    @Nullable
    @BindView(R.id.tv_member_count)
    TextView tv_member_count;

    @Nullable
    @BindView(R.id.ll_member)
    LinearLayout ll_member;

    public ChatGroupDetailMemberView(Context context) {
        super(context);
    }

    public ChatGroupDetailMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_chat_detail_member;
    }

    public void updateGroupDetailMemberInfo(String memberCount, List<ChatUserEntity> members) {
        // A null or empty count is shown as 0, so the label reads with (0).
        String count = TextUtils.isEmpty(memberCount) ? "0" : memberCount;
        tv_member_count.setText("群成员 (" + count + ")");
        loadGroupMembers(members);
    }

    /**
     * Existing avatars are removed first, so repeated updates do not stack; a null or empty list
     * leaves the container empty.
     */
    private void loadGroupMembers(List<ChatUserEntity> members) {
        ll_member.removeAllViews();
        if (members != null && members.size() > 0) {
            for (ChatUserEntity member : members)
                loadGroupMember(member);

        }
    }

    private void loadGroupMember(ChatUserEntity member) {
        // Inflated without a parent, so the item root's own layout parameters are dropped and
        // addView assigns default ones.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_detail_group_member,null);
        RoundImageView iconIV = (RoundImageView) v.findViewById(R.id.riv_head);
        iconIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the head picture into the view through the image loader's singleton, using the
        // shared header options.
        ImageLoader.getInstance().displayImage(member.getHeadpic(), iconIV, DisplayOptionsCache.getInstance().getHeaderOptions());
        ll_member.addView(v);
    }
}
