/*
 * Delayed retry of a session room join. If the session is still open, it leaves any half-joined
 * room and joins again; closeSession clears sessionOpen, which turns queued retries into no-ops.
 */
package com.garvator.bluesharktv.message.chat.list;

class RejoinTask implements Runnable {
    final XmppChatSession owner;
    final String sessionId;

    RejoinTask(XmppChatSession owner, String sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        if (owner.sessionOpen) {
            owner.leaveSessionGroup();
            owner.joinSessionGroup(sessionId);
        }
    }
}
