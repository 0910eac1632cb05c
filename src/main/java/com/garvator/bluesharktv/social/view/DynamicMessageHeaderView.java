/*
 * Shows an optional "new messages" banner with an avatar and a count, and reports taps on it as
 * code 99 through onChildViewClick. All four views are nullable bindings, so the layout may lack
 * them. hideMessageView and showMessageView do nothing when messageRootView is absent.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;

public class DynamicMessageHeaderView extends BaseDynamicView {
    @Nullable
    @BindView(R.id.messageRootView)
    protected View messageRootView;

    @Nullable
    @BindView(R.id.messageView)
    protected View messageView;

    @Nullable
    @BindView(R.id.messageIcon)
    protected ImageView messageIcon;

    @Nullable
    @BindView(R.id.messageContent)
    protected TextView messageContent;

    public DynamicMessageHeaderView(Context context) {
        super(context);
    }

    public DynamicMessageHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_dynamicmessage;
    }

    @Override
    protected void initListener() {
        super.initListener();
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildViewClick(view, 99);
            }
        });
    }

    /**
     * Hides the whole banner, including its avatar and text.
     */
    public void hideMessageView() {
        if (messageRootView != null) {
            messageRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar through Universal Image Loader with the shared header options. The count is
     * placed before the fixed suffix, so a count of 3 becomes "3条新消息".
     */
    public void showMessageView(String avatarUrl, int count) {
        if (messageRootView != null) {
            messageRootView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(avatarUrl, messageIcon, DisplayOptionsCache.getInstance().getHeaderOptions());
            messageContent.setText(count + "条新消息");
        }
    }
}
