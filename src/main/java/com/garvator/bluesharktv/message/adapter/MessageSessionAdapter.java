/*
 * Lists chat sessions with a MessageSwipeViewHolder per row and identifies sessions by session id;
 * it is typed to ChatSession, so compareEqual needs no casts.
 */
package com.garvator.bluesharktv.message.adapter;

import android.content.Context;

import com.garvator.bluesharktv.adapter.CachedHolderAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.message.adapter.viewholder.MessageSwipeViewHolder;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;

public class MessageSessionAdapter  extends CachedHolderAdapter<ChatSession> {

    private ChildClickViewHolder sessionHolder;

    public MessageSessionAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder<ChatSession> getViewHolder(final int position) {
        // sessionHolder is overwritten on every call and ends up holding the last holder created.
        sessionHolder = new MessageSwipeViewHolder(context);
        return sessionHolder;

    }

    public boolean isSameSession(ChatSession session1, ChatSession session2) {
        // Equal when the id strings are equal, whatever the object identity; a null id on session1
        // throws NullPointerException.
        return session1.getSessionid().equals(session2.getSessionid());
    }

    @Override
    public boolean compareEqual(ChatSession item1, ChatSession item2) {
        return isSameSession(item1, item2);
    }

}
