/*
 * Orders PrivateChatMsg objects by ascending getTime. Because the Comparator is raw, each argument
 * is cast, and any other element type throws ClassCastException.
 */
package com.garvator.bluesharktv.message.chat.dao;

import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {
    final PrivateChatMsgDao dao;

    MessageTimeComparator(PrivateChatMsgDao dao) {
        this.dao = dao;
    }

    public int compare(Object first, Object second) {
        return compareTime((PrivateChatMsg) first, (PrivateChatMsg) second);
    }

    /**
     * Comparing with == and > yields exactly -1, 0 or 1 without subtracting; for example, times 5
     * and 9 give -1, and equal times give 0.
     */
    public int compareTime(PrivateChatMsg first, PrivateChatMsg second) {
        if (first.getTime() == second.getTime())
            return 0;
        if (first.getTime() > second.getTime())
            return 1;
        return -1;
    }
}
