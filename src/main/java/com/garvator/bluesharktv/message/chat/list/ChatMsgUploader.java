/*
 * Uploads the file behind a chat message and reports the result through a SendCallback. A picture
 * message is first compressed into a new cache file by a background AsyncTask. Its content is
 * switched to that path, and the upload starts back on the main thread; other types upload their
 * content path directly. ChatUploadCallback handles the response and on success calls
 * cacheUploadedFile, which caches the local file under keys derived from the returned URL and then
 * deletes it.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.os.AsyncTask;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.message.chat.d.SendCallback;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.navigation.ImageCompressor;
import com.garvator.bluesharktv.session.UserSession;

import java.io.File;
import java.util.UUID;

public class ChatMsgUploader<T extends ChatMsgExtend> {
    SendCallback<T> listener;

    private String uid;

    public ChatMsgUploader(SendCallback<T> callback, String uid) {
        this.listener = callback;
        this.uid = uid;
    }

    public void upload(T msg) {
        // 图片，先压缩到缓存目录再上传
        if (msg.getType() == ChatMsgType.Picture) {
            new ImageCopyTask().execute(msg);
        } else {
            uploadToServer(msg);
        }


    }

    private void uploadToServer(T msg) {
        String type = msg.getType() == ChatMsgType.Picture ? "img" : "";
        MessageApi.uploadMessageFile(UserSession.getInstance().getUser().getUidInt(), type,
                new File(msg.getContent()), new ChatUploadCallback(this, msg));
    }

    public class ImageCopyTask extends AsyncTask<T, Void, T> {

        @Override
        protected T doInBackground(T... params) {
            return copyToCache(params);
        }

        @Override
        protected void onPostExecute(T msg) {
            onCopied(msg);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onProgressDone(values);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        protected T copyToCache(T... params) {
            T msg = params[0];
            String path = FileCacheManager.getInstance().getFilesPath(BlueSharkApplication.getInstance(), null);
            // A random UUID name keeps concurrent picture uploads from overwriting each other's
            // compressed files. The .jpg suffix is fixed whatever the source format.
            path = path + "/" + UUID.randomUUID().toString() + ".jpg";
            ImageCompressor ic = new ImageCompressor();
            ic.compressFile(msg.getContent(), path);
            // Replacing content means the upload, the caching and any failure cleanup all work on
            // the compressed copy, not on the chosen original.
            msg.setContent(path);
            return msg;
        }

        protected void onCopied(T msg) {
            uploadToServer(msg);
            super.onPostExecute(msg);
        }

        protected void onProgressDone(Void... values) {
        }


    }

    final void cacheUploadedFile(T msgExtend, String url) {
        // Keys are the decimal string of String.hashCode; a URL whose hashCode is 12345 is stored
        // under "12345". Sound goes to the sound cache and every other type goes to the image
        // cache.
        String hashContent = String.valueOf(url.hashCode());
        File f = new File(msgExtend.getContent());
        if (msgExtend.getType() == ChatMsgType.Sound) {
            FileCacheManager.getInstance().cacheSoundFile(f, hashContent);
            f.delete();
        } else {
            FileCacheManager.getInstance().cacheImageFile(f, hashContent);
            // Images are stored twice: under the returned URL's key, and under the key of the same
            // URL with every "small" replaced by "big". This lets both URL variants map to this
            // file.
            hashContent = String.valueOf(url.replace("small", "big").hashCode());
            FileCacheManager.getInstance().cacheImageFile(f, hashContent);
            // The file is deleted after the cache calls, so after success the message's content
            // names a path that no longer exists.
            f.delete();
        }
    }
}
