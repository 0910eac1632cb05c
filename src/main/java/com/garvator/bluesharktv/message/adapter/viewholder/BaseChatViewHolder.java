package com.garvator.bluesharktv.message.adapter.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.DateUtils;
import com.garvator.bluesharktv.common.util.UrlBuilder;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.view.SendIndicatorView;
import com.garvator.bluesharktv.session.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

/**
 * Base of the chat rows. It shows the time label, and where the row layout has them the sender's
 * avatar (click: 30005 own, 30006 others), name and group role (only when names are visible, i.e.
 * in group chats) and the send indicator. All these views are optional.
 */
public abstract class BaseChatViewHolder<T extends ChatMsgExtend> extends ChildClickViewHolder<T> {

    /**
     * A message more than this many milliseconds after the one above it gets a time label.
     */
    private static final long TIME_LABEL_INTERVAL = 5 * 60 * 1000L;

    @Nullable
    @BindView(R.id.tv_time)
    protected TextView tv_time;
    @Nullable
    @BindView(R.id.imv_head)
    protected ImageView imv_head;
    @Nullable
    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @Nullable
    @BindView(R.id.tv_role)
    protected TextView tv_role;
    @Nullable
    @BindView(R.id.send_indicator)
    protected SendIndicatorView sendIndicator;

    /** The message shown now. */
    protected T data;
    protected boolean nameVisible;
    /** Set by the adapter right after construction; false keeps the long-press menu. */
    protected boolean optionDisabled;

    public BaseChatViewHolder(Context context) {
        super(context);
    }

    /**
     * Shows the sender name (and role) above others' messages; used for group chats.
     */
    public BaseChatViewHolder<T> setNameVisible(boolean nameVisible) {
        this.nameVisible = nameVisible;
        return this;
    }

    /**
     * Without options a long press (30012: copy/delete menu) reports nothing.
     */
    public void setOptionEnabled(boolean optionEnabled) {
        this.optionDisabled = !optionEnabled;
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (imv_head != null) {
            imv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean own = data != null && UserSession.getInstance().isCurrentUser(data.getFromId());
                    onItemChildViewClick(v, own ? 30005 : 30006);
                }
            });
        }
    }

    @Override
    public void onItemChildViewClick(View view, int viewId, Object tag) {
        if (viewId == 30012 && optionDisabled) {
            return;
        }
        super.onItemChildViewClick(view, viewId, tag);
    }

    @Override
    protected void update(T t) {
        this.data = t;
        if (t == null) {
            return;
        }
        if (imv_head != null) {
            String url = UrlBuilder.buildUrlWithId(NetworkConfig.getServerUrl() + "/mobile/settings/headpic.html", t.getFromId());
            ImageLoader.getInstance().displayImage(url, imv_head, DisplayOptionsCache.getInstance().getHeaderOptions());
        }
        if (tv_name != null) {
            tv_name.setVisibility(nameVisible ? View.VISIBLE : View.GONE);
            tv_name.setText(t.getFromName());
        }
        if (tv_role != null) {
            if (nameVisible) {
                ChatUtils.setRoleBadge(tv_role, t.getGroupRole());
            } else {
                tv_role.setVisibility(View.GONE);
            }
        }
        if (sendIndicator != null) {
            sendIndicator.update(t);
        }
    }

    /**
     * Shows the time label on the first message and on each one sent more than five minutes after
     * the previous message.
     */
    public void upTimeVisibility(ChatMsgExtend current, ChatMsgExtend previous) {
        if (tv_time == null || current == null) {
            return;
        }
        if (previous == null || current.getTime() - previous.getTime() > TIME_LABEL_INTERVAL) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(DateUtils.formatRelativeDay(current.getTime(), false));
        } else {
            tv_time.setVisibility(View.GONE);
        }
    }
}
