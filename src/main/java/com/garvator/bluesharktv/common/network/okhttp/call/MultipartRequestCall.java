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
 * desc   : 带文件的POST请求
 */

public class MultipartRequestCall extends RequestCallBase<MultipartRequestCall> {
    /**
     * Stored as given by setFiles.
     */
    private List<FileInput> files;

    @Override
    al buildRequest(Callback2 callback) {
        return builder
                .a(createRequestBody())
                .b();
    }

    public MultipartRequestCall setFiles(List<FileInput> files) {
        this.files = files;
        return this;
    }

    /**
     * No files gives a body of params only. Otherwise every param becomes a part first, then each
     * file in list order.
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
                // The type comes from the file name. An unmatched name gets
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
                // Each param is its own part with no media type. A null value is sent as "null".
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
     * The name is URL-encoded before lookup, e.g. "a b.jpg" becomes "a+b.jpg" and keeps its
     * extension. A null name throws from URLEncoder.encode.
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
