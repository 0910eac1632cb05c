// Stand-in for the Weibo SDK's BaseResponse (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** One of WBConstants.ErrorCode. */
    public int errCode;
}
