/*
 * Runs ChatRoomClientImpl.dispatchMessage for an admin message on the handler thread; a malformed
 * message is printed and does not break the handler.
 */
package com.garvator.bluesharktv.chat.gift;

import org.jivesoftware.smack.packet.Message;

class DispatchRunnable implements Runnable {
    final ChatRoomClientImpl client;
    final Message message;

    DispatchRunnable(ChatRoomClientImpl client,Message message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            client.dispatchMessage(message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
