/*
 * Reports whether joining a room failed or succeeded, with no details.
 */
package com.garvator.bluesharktv.chat.callback;

/**
 * 加入房间结果回调
 */
public interface ChatStatusListener {
    void onError();

    void onSuccess();
}
