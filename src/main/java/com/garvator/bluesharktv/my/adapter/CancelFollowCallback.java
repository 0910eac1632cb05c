package com.garvator.bluesharktv.my.adapter;

import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ToastUtils;

/**
 * Handles the unfollow reply. On success the row goes away; on failure the list is left as it was.
 */
class CancelFollowCallback extends ResultCallback {

    final CancelFollowListener listener;
    private final Object entity;

    CancelFollowCallback(CancelFollowListener listener) {
        this.listener = listener;
        this.entity = listener.holder.adapter.list.get(listener.holder.position);
    }

    @Override
    public void onSuccess(Object o, int i) {
        ToastUtils.showLong("取消关注成功~");
        // The entity is taken when the request is made and removed by identity when the reply
        // arrives, so later changes to the list or the holder do not matter.
        listener.holder.adapter.list.remove(entity);
        // The list is edited directly, bypassing remove, so the adapter has to be told to redraw.
        listener.holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(RequestError requestError, int i) {
        ToastUtils.showLong(requestError.toString());
    }
}
