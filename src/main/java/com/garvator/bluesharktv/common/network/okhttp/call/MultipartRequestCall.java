/*
 * Makes the POST body for a request that may carry files. With no files the params become a
 * form-encoded body. With files the body is multipart/form-data: params come first as plain parts,
 * then one part per file, with a MIME type looked up from the file name. The body is made only in
 * buildRequest, which runs when the call executes. So files passed to setFiles after
 * RequestCallBase.build still count, as TimeoutRequestCall.uploadFile relies on.
 */
package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;
import com.garvator.bluesharktv.common.network.okhttp.entity.FileInput;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.Headers;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

/**
 * desc   : 带文件的POST请求
 */

public class MultipartRequestCall extends RequestCallBase<MultipartRequestCall> {
    private List<FileInput> files;

    /**
     * The callback is not used here: the body is sent unwrapped, so no upload progress is
     * reported, unlike UploadRequestCall.
     */
    @Override
    Request buildRequest(BaseCallback callback) {
        return builder
                .post(createRequestBody())
                .build();
    }

    public MultipartRequestCall setFiles(List<FileInput> files) {
        this.files = files;
        return this;
    }

    private RequestBody createRequestBody() {
        RequestBody requestBody;
        // A null or empty list gives an application/x-www-form-urlencoded body; for example,
        // params {page=2} become page=2.
        if (files == null || files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            addFormParams(builder);
            requestBody = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            addMultipartParams(builder);
            for (int i = 0; i < files.size(); i++) {
                FileInput fileInput = files.get(i);
                // A MediaType.parse result of null leaves the file part without a Content-Type.
                RequestBody fileBody = RequestBody.create(MediaType.parse(getMimeType(fileInput.filename)), fileInput.file);
                // key is the form field name, and filename is sent as the part's filename.
                builder.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
            }
            requestBody = builder.build();
        }
        return requestBody;
    }

    private void addMultipartParams(MultipartBody.Builder builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Each param gets only a Content-Disposition header and no content type.
                // String.valueOf turns a null value into the text "null".
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, String.valueOf(params.get(key)))
                );
            }
        }
    }

    private void addFormParams(FormBody.Builder builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // String.valueOf sends a null param value as the text "null".
                builder.add(key, String.valueOf(params.get(key)));
            }
        }
    }

    private String getMimeType(String filename) {
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
            // The lookup goes by the extension of the URL-encoded name, so "photo.jpg" gives
            // image/jpeg. An unknown extension, or a taken catch, leaves null, which becomes
            // application/octet-stream below.
            contentType = filenameMap.getContentTypeFor(URLEncoder.encode(filename,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

}
