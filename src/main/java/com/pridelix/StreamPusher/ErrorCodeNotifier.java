/*
 * Passes each event it receives to SPManager's error listener as its id and message, and drops it
 * when no listener is set; StreamManager.init registers it under the AuthEventFactory tag, and
 * StreamManager.authenticate posts 2001 and 2105 through AuthEventFactory.
 */
package com.pridelix.StreamPusher;

import com.pridelix.StreamPusher.event.EventDispatcher;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.sdk.SPManager;

final class ErrorCodeNotifier extends EventDispatcher {

    ErrorCodeNotifier(StreamManager streamManager) {
    }


    @Override
    public final void onEvent(PushEvent event) {
        SPManager.OnErrorListener listener = SPManager.getOnErrorListener();

        // Both named cases pass the same id the default would, so every id reaches the listener
        // the same way; authenticate posts 2001 with "authenticating" and 2105 with "authenticate
        // error".
        switch (event.id) {

            case 2001: // 鉴权中
                if (listener != null) {
                    listener.onError(2001, event.message);
                }
                break;

            case 2105: // 鉴权失败
                if (listener != null) {
                    listener.onError(2105, event.message);
                }
                break;

            default:
                if(listener != null) {
                    listener.onError(event.id, event.message);
                }
                break;
        }
    }
}
