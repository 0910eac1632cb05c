// Stand-in for the Weibo SDK's WBConstants (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.constant;

public class WBConstants {
    /** Values of BaseResponse.errCode. */
    public static class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;
    }
}
