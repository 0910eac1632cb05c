package com.garvator.bluesharktv.my.adapter;

import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ToastUtils;

/**
 * Handles the unfollow reply. On success the row goes away; on failure the list is left as it was.
 */
class CancelFollowCallback extends ResultCallback {

    final CancelFollowListener listener;

    CancelFollowCallback(CancelFollowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o, int i) {
        ToastUtils.showLong("取消关注成功~");
        // The holder's position is read when the reply arrives. It must still match this entity's
        // index at that moment.
        listener.holder.adapter.list.remove(listener.holder.position);
        // The list is edited directly, bypassing remove, so the adapter has to be told to redraw.
        listener.holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(RequestError requestError, int i) {
        ToastUtils.showLong(requestError.toString());
    }
}
