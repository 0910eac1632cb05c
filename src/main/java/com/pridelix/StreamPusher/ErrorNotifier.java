/*
 * Forwards each event it receives to the error listener set on SPManager, id and message
 * unchanged, or drops it when none is set; StreamManager.init registers it under the
 * ErrorEventFactory tag.
 */
package com.pridelix.StreamPusher;

import com.pridelix.StreamPusher.event.EventDispatcher;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.sdk.SPManager;

final class ErrorNotifier extends EventDispatcher {
    ErrorNotifier(StreamManager streamManager) {

    }

    @Override
    public final void onEvent(PushEvent event) {
        SPManager.OnErrorListener listener = SPManager.getOnErrorListener();
        if(listener != null) {
            listener.onError(event.id, event.message);
        }
    }
}
