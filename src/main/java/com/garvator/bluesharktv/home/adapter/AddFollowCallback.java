/*
 * Handles the result of a follow request: on success it shows a short toast and switches the
 * search row that sent the request to its followed look; on failure it only shows a toast.
 */
package com.garvator.bluesharktv.home.adapter;

import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.ToastUtils;

class AddFollowCallback extends ResultCallback {
            final AddFollowClickListener listener;

            AddFollowCallback(AddFollowClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess(Object response, int id) {
                ToastUtils.showShort("\u5173\u6ce8\u6210\u529f");
                // Goes back through the listener to the row holder that issued the request.
                listener.holder.showFollowed();
            }

            @Override
            public void onFail(RequestError error, int id) {
                ToastUtils.showShort("\u5173\u6ce8\u5931\u8d25");
            }
        }
