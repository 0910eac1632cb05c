/*
 * Makes the POST body for an upload and wraps it in a ProgressRequestBody, which reports write
 * progress under this call's id. The progress goes to the callback when that is an UploadCallback,
 * and to a no-op listener otherwise. With no files the body is the form-encoded params. With files
 * it is multipart/form-data: params first, then one part per file, with a MIME type looked up from
 * the file name. Files count as long as setFiles runs before buildRequest, which happens when the
 * call executes.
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
 * desc   : 文件上传请求Call
 */

public class UploadRequestCall extends RequestCallBase<UploadRequestCall> {
    private List<FileInput> files;

    @Override
    Request buildRequest(BaseCallback callback) {
        // getId() becomes the progress body's callbackId, so progress reports carry the same id as
        // the other callbacks.
        return builder
                .post(new ProgressRequestBody(createRequestBody(), callback, getId()))
                .build();
    }

    public UploadRequestCall setFiles(List<FileInput> files) {
        this.files = files;
        return this;
    }

    private RequestBody createRequestBody() {
        RequestBody requestBody;
        // A null or empty list falls back to a plain form body, but that body is still wrapped for
        // progress.
        if (files == null || files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            addFormParams(builder);
            requestBody = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            addMultipartParams(builder);
            for (int i = 0; i < files.size(); i++) {
                FileInput fileInput = files.get(i);
                // The file is read only when the body is written, so it must still exist at send
                // time.
                RequestBody fileBody = RequestBody.create(MediaType.parse(getMimeType(fileInput.filename)), fileInput.file);
                builder.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
            }
            requestBody = builder.build();
        }
        return requestBody;
    }

    private void addMultipartParams(MultipartBody.Builder builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Params go in before the file parts, each with only a Content-Disposition header.
                // A null value is sent as the text "null".
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, String.valueOf(params.get(key)))
                );
            }
        }
    }

    private void addFormParams(FormBody.Builder builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                builder.add(key, String.valueOf(params.get(key)));
            }
        }
    }

    private String getMimeType(String filename) {
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
            // The MIME type is found from the extension of the encoded name; for example,
            // "clip.mp4" gives video/mp4. An unknown extension falls back to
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
