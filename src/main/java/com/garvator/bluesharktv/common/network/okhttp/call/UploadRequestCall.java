package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.okhttp.callback.Callback2;
import com.garvator.bluesharktv.common.network.okhttp.entity.FileInput;

import d.ae;
import d.af;
import d.al;
import d.an;
import d.w;
import d.z;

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

    /**
     * The body is wrapped so an UploadCallback gets progress. Any other or null callback falls
     * back to the no-op default.
     */
    @Override
    al buildRequest(Callback2 callback) {
        return builder
                .a(new ProgressRequestBody(createRequestBody(), callback, getId()))
                .b();
    }

    /**
     * Keeps the list reference as passed.
     */
    public UploadRequestCall setFiles(List<FileInput> files) {
        this.files = files;
        return this;
    }

    /**
     * Without files, only params form the body. With files, param parts come first, then files in
     * list order.
     */
    private an createRequestBody() {
        an requestBody;
        if (files == null || files.isEmpty()) {
            w.a_2 builder = new w.a_2();
            addFormParams(builder);
            requestBody = builder.a();
        } else {
            af.a_2 builder = new af.a_2().a(af.e);
            addMultipartParams(builder);
            for (int i = 0; i < files.size(); i++) {
                FileInput fileInput = files.get(i);
                // The file name decides the part's type. An unrecognized name is sent as
                // application/octet-stream.
                an fileBody = an.a(ae.a(getMimeType(fileInput.filename)), fileInput.file);
                builder.a(fileInput.key, fileInput.filename, fileBody);
            }
            requestBody = builder.a();
        }
        return requestBody;
    }

    private void addMultipartParams(af.a_2 builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // One part per param, with no media type. A null value goes out as the text
                // "null".
                builder.a(z.a("Content-Disposition", "form-data; name=\"" + key + "\""),
                        an.a(null, String.valueOf(params.get(key)))
                );
            }
        }
    }

    private void addFormParams(w.a_2 builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                builder.a(key, String.valueOf(params.get(key)));
            }
        }
    }

    /**
     * Lookup runs on the URL-encoded name, e.g. "my file.png" becomes "my+file.png". UTF-8 is
     * always supported, so the catch is not reached.
     */
    private String getMimeType(String filename) {
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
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
