package com.garvator.bluesharktv.message.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;

import org.xutils.common.util.DensityUtil;

/**
 * Conversation row of the message tab, inside a SwipeListView: the content (item_left) fills the
 * row and the delete button (item_right, 80dp) lies beyond its right edge until the row is slid.
 * Clicks report the view id: the row and the avatar open the chat, item_delete removes it.
 */
public class MessageSwipeViewHolder extends ChatViewHolder {

    @BindView(R.id.layout)
    protected View layout;
    @BindView(R.id.item_left)
    protected View item_left;
    @BindView(R.id.item_right)
    protected View item_right;

    public MessageSwipeViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_message_swipe;
    }

    @Override
    protected void update(ChatSession session) {
        item_left.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        item_right.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(80), ViewGroup.LayoutParams.MATCH_PARENT));
        // A recycled row may still be slid open.
        layout.scrollTo(0, 0);
        super.update(session);
    }

    @OnClick({R.id.layout, R.id.imv_icon, R.id.item_delete})
    protected void onClick(View view) {
        onItemChildViewClick(view, view.getId());
        if (view.getId() == R.id.item_delete) {
            layout.scrollTo(0, 0);
        }
    }
}
