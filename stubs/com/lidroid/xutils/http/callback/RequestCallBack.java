// Stand-in for xUtils 2's RequestCallBack (no registry serves xUtils 2): only the members this app calls.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Request results, all delivered on the main thread. */
public abstract class RequestCallBack<T> {
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** Progress; only reported while the total length is known (total > 0). */
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
