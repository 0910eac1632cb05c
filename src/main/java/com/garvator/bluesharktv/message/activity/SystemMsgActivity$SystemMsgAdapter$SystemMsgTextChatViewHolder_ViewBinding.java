/*
 * Binds the system-message row holder's tv_content view: it looks the view up, casts it into the
 * holder's field and routes its clicks to the holder's onClick through a debouncing listener.
 * unbind runs the base unbind first, then clears the field and detaches the listener.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.adapter.viewholder.BaseChatViewHolder_ViewBinding;

public class SystemMsgActivity$SystemMsgAdapter$SystemMsgTextChatViewHolder_ViewBinding<T extends SystemMsgActivity.SystemMsgAdapter.SystemMsgTextChatViewHolder>
        extends BaseChatViewHolder_ViewBinding<T> {

    /**
     * Kept separately so unbind can still remove the click listener after holder.tv_content has
     * been set to null.
     */
    private View tvContentView;

    @UiThread
    public SystemMsgActivity$SystemMsgAdapter$SystemMsgTextChatViewHolder_ViewBinding(final T holder, View view) {
        super(holder, view);
        // findRequiredView throws if the layout lacks tv_content; the description string is used
        // only in that error message.
        View tvContent = Utils.findRequiredView(view, R.id.tv_content, "field 'tv_content' and method 'onClick'");
        holder.tv_content = Utils.castView(tvContent, R.id.tv_content, "field 'tv_content'", TextView.class);
        tvContentView = tvContent;
        // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous
        // one has been handled, so a fast double tap reaches onClick once.
        tvContent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T holder = target;
        super.unbind();
        holder.tv_content = null;
        tvContentView.setOnClickListener(null);
        tvContentView = null;
    }
}
