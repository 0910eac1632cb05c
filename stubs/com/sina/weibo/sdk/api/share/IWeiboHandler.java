// Stand-in for the Weibo SDK's IWeiboHandler (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
