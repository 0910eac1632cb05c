/*
 * Lists chat sessions with one ChatViewHolder per row and treats two sessions as the same item
 * when their session ids are equal.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;

import com.garvator.bluesharktv.adapter.CachedHolderAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.message.adapter.viewholder.ChatViewHolder;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;

public class ChatSessionAdapter extends CachedHolderAdapter {

    private ChildClickViewHolder sessionHolder;

    public ChatSessionAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<ChatSession> getViewHolder(final int position) {
        // Each call builds a fresh holder and stores it in sessionHolder, so that field refers to
        // the most recently created row holder.
        sessionHolder = new ChatViewHolder(context);
        return sessionHolder;
    }

    public boolean isSameSession(ChatSession session1, ChatSession session2) {
        // Compares the id strings, so two separate ChatSession objects for the same session match;
        // a null id on the first argument throws.
        return session1.getSessionid().equals(session2.getSessionid());
    }

    @Override
    public boolean compareEqual(Object item1, Object item2) {
        return isSameSession((ChatSession) item1, (ChatSession) item2);
    }

}
