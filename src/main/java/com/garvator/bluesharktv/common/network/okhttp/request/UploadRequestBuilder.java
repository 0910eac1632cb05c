/*
 * Builds a file-upload request. Files gathered with addFile go, together with the params, into an
 * UploadRequestCall, whose body reports upload progress. The constructor sets 15-second connect,
 * 35-second read and 180-second write timeouts, which suit long file writes.
 */
package com.garvator.bluesharktv.common.network.okhttp.request;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.okhttp.call.FileUploadRequestCall;
import com.garvator.bluesharktv.common.network.okhttp.call.UploadRequestCall;
import com.garvator.bluesharktv.common.network.okhttp.entity.FileInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc  : 文件上传请求Builder
 */
public class UploadRequestBuilder extends BaseRequestBuilder<UploadRequestBuilder> {
    /**
     * The same list object is handed to setFiles, so the call sees the files added here.
     */
    private List<FileInput> files = new ArrayList<>();

    public UploadRequestBuilder(String method) {
        this.method = method;
        this.connectTimeout = 15;
        this.readTimeout = 35;
        // All three timeouts are above 0, so they count as set when passed on through
        // setConnectTimeout, setReadTimeout and setWriteTimeout.
        this.writeTimeout = 180;
    }

    public FileUploadRequestCall build() {
        // A null or empty baseUrl throws before any common params or signature are added.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("url can't be empty!!!");
        }
        if (signEnabled) {
            addCommonParams();
        }

        // The base onMethod does nothing and leaves method unchanged, so the method passed to the
        // constructor decides which call RequestCallBase.build creates.
        onMethod("UPLOAD");

        // The cast holds only when method is "UPLOAD", the one case where the switch creates a
        // FileUploadRequestCall.
        return (FileUploadRequestCall)new UploadRequestCall()//根据不同的方法生成不同的Call
                .setMethod(method)
                .setUrl(baseUrl)
                .setHeaders(headers)
                .setParams(params)
                .setFiles(files)
                .setStatusKey(statusKey)
                .setSuccessCode(successCode)
                .setDataKey(dataKey)
                .setConnectTimeout(connectTimeout)
                .setWriteTimeout(writeTimeout)
                .setReadTimeout(readTimeout)
                .setUseCache(useCache)
                .setBodyType(parseAsObject ? HttpClient.BODY_OBJECT : null)
                .setId(id)
                .setTag(tag)
                .build();//创建对应的Call
    }

    public UploadRequestBuilder addFile(String key, String fileName, File file) {
        // The key is the form field name and fileName is the name sent for the part; its extension
        // also picks the MIME type.
        files.add(new FileInput(key, fileName, file));
        return this;
    }
}
