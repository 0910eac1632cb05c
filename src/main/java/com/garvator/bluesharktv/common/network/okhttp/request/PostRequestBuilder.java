package com.garvator.bluesharktv.common.network.okhttp.request;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.okhttp.call.MultipartRequestCall;
import com.garvator.bluesharktv.common.network.okhttp.call.TimeoutRequestCall;
import com.garvator.bluesharktv.common.network.okhttp.entity.FileInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a MultipartRequestCall: form fields only, or a multipart body once any file was added.
 */
public class PostRequestBuilder extends BaseRequestBuilder<PostRequestBuilder> {
    private List<FileInput> files = new ArrayList<>();

    public PostRequestBuilder(String method) {
        this.method = method;
    }

    public TimeoutRequestCall build() {
        // baseUrl is required here. Null or empty throws before any params are added.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("url can't be empty!!!");
        }
        if (signEnabled) {
            addCommonParams();
        }
        onMethod("POST");
        // The cast fails unless the switch in RequestCallBase.build yields a TimeoutRequestCall,
        // which it does for all but "DOWNLOAD" and "UPLOAD".
        return (TimeoutRequestCall)new MultipartRequestCall()//根据不同的方法生成不同的Call
                .setMethod(method)
                .setUrl(baseUrl)
                .setHeaders(headers)
                .setParams(params)
                .setFiles(files)
                .setStatusKey(statusKey)
                .setSuccessCode(successCode)
                .setDataKey(dataKey)
                .setUseCache(useCache)
                .setBodyType(parseAsObject ? HttpClient.BODY_OBJECT : null)
                .setConnectTimeout(connectTimeout)
                .setWriteTimeout(writeTimeout)
                .setReadTimeout(readTimeout)
                .setId(id)
                .setTag(tag)
                .build();//创建对应的Call
    }

    /**
     * Same as build().
     */
    public TimeoutRequestCall onMethod() {
        return build();
    }

    /**
     * Sends the request as a POST, which this builder always does.
     */
    public PostRequestBuilder post() {
        method = "POST";
        return this;
    }

    /**
     * This builder already is a new request; kept for chains that start one.
     */
    public PostRequestBuilder newRequest() {
        return this;
    }

    public PostRequestBuilder addFile(String key, String fileName, File file) {
        files.add(new FileInput(key, fileName, file));
        return this;
    }
}
