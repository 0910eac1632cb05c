/*
 * Routes each push event by its numeric code. Codes 3341/3342 detach the video encoder from the
 * RTMP pusher, and 3371/3372 detach the audio encoder; while pushing, the pusher is restarted
 * around the change. Code 3305 runs the pusher's fatal-error handling, and 5306 reattaches video
 * when the config asks for it. The 530x codes go to the state listener and every other code goes
 * to the error listener. Encoder changes hold the pusher's shared lock, so a check on the encoder
 * and the swap that follows happen as one step.
 */
package com.pridelix.StreamPusher;

import com.pridelix.StreamPusher.event.EventDispatcher;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.sdk.SPManager;

final class EventHandler extends EventDispatcher {

    private StreamManager pusher;

    EventHandler(StreamManager pusher) {
        this.pusher = pusher;
    }

    @Override
    public final void onEvent(PushEvent event) {
        // Both listeners are looked up again for every event, so either may be null; each callback
        // below checks for null first.
        SPManager.OnStateListener stateListener = SPManager.getOnStateListener();
        SPManager.OnErrorListener errorListener = SPManager.getOnErrorListener();
        switch (event.code) {
            case 3305:
                pusher.handleFatalError();
                if (errorListener != null) {
                    errorListener.onError(event.code, event.message);
                }
                break;
            case 3341:
            case 3342: {
                // Holding the pusher lock keeps the running check, the stop/detach/start sequence
                // and the hasVideo update from interleaving with other code locked on the same
                // object.
                synchronized (pusher.lock) {
                    // no error is reported when no video encoder is attached
                    if (!pusher.rtmpPusher.isVideoRunning()) {
                        // This break leaves the whole switch and releases the lock, so the error
                        // listener is skipped.
                        break;
                    }
                    if (pusher.pushState.isPushing) {
                        // While pushing, the pusher is stopped, video is detached, and the pusher
                        // is started again, so the stream carries on without video; when idle only
                        // the detach is needed.
                        pusher.rtmpPusher.stop();
                        pusher.rtmpPusher.setVideo(null, null);
                        pusher.rtmpPusher.start();
                    } else {
                        pusher.rtmpPusher.setVideo(null, null);
                    }
                    // Recording that video is gone lets a later 5306 event see the encoder as not
                    // running and reattach it.
                    pusher.pushState.hasVideo = false;
                }
                if (errorListener != null) {
                    errorListener.onError(event.code, event.message);
                }
                break;
            }
            case 3371:
            case 3372: {
                // This mirrors the video case for the audio encoder, under the same lock.
                synchronized (pusher.lock) {
                    // no error is reported when no audio encoder is attached
                    if (!pusher.rtmpPusher.isAudioRunning()) {
                        break;
                    }
                    if (pusher.pushState.isPushing) {
                        pusher.rtmpPusher.stop();
                        pusher.rtmpPusher.setAudio(null, null);
                        pusher.rtmpPusher.start();
                    } else {
                        pusher.rtmpPusher.setAudio(null, null);
                    }
                    pusher.pushState.hasAudio = false;
                }
                if (errorListener != null) {
                    errorListener.onError(event.code, event.message);
                }
                break;
            }
            case 5301:
                if (stateListener != null) {
                    stateListener.onState(5301, event.message);
                }
                break;
            case 5303:
                if (stateListener != null) {
                    stateListener.onState(5303, event.message);
                }
                break;
            case 5304:
                if (stateListener != null) {
                    stateListener.onState(5304, event.message);
                }
                break;
            case 5305:
                if (stateListener != null) {
                    stateListener.onState(5305, event.message);
                }
                break;
            case 5306: {
                // Reattachment happens only when the config wants video and the encoder is not
                // running, for example after a 3341 event detached it.
                if (pusher.config.hasVideo) {
                    synchronized (pusher.lock) {
                        if (!pusher.rtmpPusher.isVideoRunning()) {
                            if (pusher.pushState.isPushing) {
                                pusher.rtmpPusher.stop();
                                pusher.rtmpPusher.setVideo(pusher.videoEncoder, pusher.videoSource);
                                pusher.rtmpPusher.start();
                            } else {
                                pusher.rtmpPusher.setVideo(pusher.videoEncoder, pusher.videoSource);
                            }
                            pusher.pushState.hasVideo = true;
                        }
                    }
                }
                if (stateListener != null) {
                    // Unlike the other state codes, this one reports the event's numeric value as
                    // a string, not its message.
                    stateListener.onState(5306, String.valueOf(event.value));
                }
                break;
            }
            default: {
                // Codes not listed above, including 3343 from encoder creation, are reported as
                // errors with no change to the pusher.
                if (errorListener != null) {
                    errorListener.onError(event.code, event.message);
                }
                break;
            }
        }

    }
}
