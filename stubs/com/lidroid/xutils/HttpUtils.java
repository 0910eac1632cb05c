// Stand-in for xUtils 2's HttpUtils (no registry serves xUtils 2): a small working downloader with the members this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads over java.net.HttpURLConnection on a background thread and posts progress and the
 * result to the main Looper.
 */
public class HttpUtils {
    private static final int TIMEOUT_MS = 15000;
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Saves url to target. autoResume continues a partly downloaded target with a Range request;
     * autoRename renames the finished file to the name in the Content-Disposition header, if any.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, final RequestCallBack<File> callback) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        // Each download gets a new thread of its own here, and no onStart callback is made,
        // whereas xUtils 2's HttpUtils runs requests on a shared thread pool and calls onStart
        // before the request begins.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = fetch(url, new File(target), autoResume, autoRename, handler, callback);
                    if (file != null) {
                        final ResponseInfo<File> info = new ResponseInfo<File>(file);
                        post(handler, new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(info);
                            }
                        });
                    }
                } catch (final HttpException e) {
                    post(handler, new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }, "HttpUtils-download");
        worker.start();
        return handler;
    }

    /** Returns the saved file, or null when cancelled. */
    private File fetch(String url, File file, boolean autoResume, boolean autoRename,
                       HttpHandler<File> handler, final RequestCallBack<File> callback) throws HttpException {
        HttpURLConnection conn = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long existing = autoResume && file.exists() ? file.length() : 0;
            // A failed connection or read is not retried in this stub, while xUtils 2's HttpUtils
            // retries a failed request several times by default.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && existing > 0) {
                return file; // the range starts at the end: the file is already complete
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new HttpException("HTTP " + code + " " + conn.getResponseMessage(), null);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? existing : 0;
            long length = conn.getContentLength();
            final long total = length > 0 ? length + done : -1;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (handler.isCancelled()) {
                        return null;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (total > 0 && now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(handler, callback, total, done);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (total > 0) {
                reportProgress(handler, callback, total, done);
            }
            if (autoRename) {
                String name = fileNameFrom(conn.getHeaderField("Content-Disposition"));
                if (name != null) {
                    File renamed = new File(file.getParentFile(), name);
                    if (file.renameTo(renamed)) {
                        return renamed;
                    }
                }
            }
            return file;
        } catch (IOException e) {
            throw new HttpException(e.toString(), e);
        } catch (RuntimeException e) {
            throw new HttpException(e.toString(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void reportProgress(HttpHandler<File> handler, final RequestCallBack<File> callback,
                                final long total, final long current) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    /** Runs r on the main thread unless the request has been cancelled by then. */
    private void post(final HttpHandler<File> handler, final Runnable r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    r.run();
                }
            }
        });
    }

    /** The file name in a Content-Disposition header ("attachment; filename=\"a.apk\""), or null. */
    private static String fileNameFrom(String disposition) {
        if (disposition == null) {
            return null;
        }
        int i = disposition.toLowerCase().indexOf("filename=");
        if (i < 0) {
            return null;
        }
        String name = disposition.substring(i + "filename=".length()).trim();
        int semi = name.indexOf(';');
        if (semi >= 0) {
            name = name.substring(0, semi).trim();
        }
        name = name.replace("\"", "");
        name = new File(name).getName();
        return name.isEmpty() ? null : name;
    }
}
