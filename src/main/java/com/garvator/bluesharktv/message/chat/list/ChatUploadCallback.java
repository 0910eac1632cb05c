/*
 * Receives the upload response for one message and passes the outcome to its uploader's
 * SendCallback. Success needs a non-empty list whose first entry has a non-blank path; that path
 * is cached and passed on. Every other outcome goes through onFail.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.IMImageUploadEntity;

import java.io.File;
import java.util.List;

class ChatUploadCallback extends ResultCallback {

    final ChatMsgUploader uploader;
    final ChatMsgExtend extend;

    ChatUploadCallback(ChatMsgUploader uploader, ChatMsgExtend extend) {
        this.uploader = uploader;
        this.extend = extend;
    }

    @Override
    public void onSuccess(Object list, int id) {
        // The result is cast without a check, so the network layer must deliver a List of
        // IMImageUploadEntity here.
        onUploadSuccess((List<IMImageUploadEntity>) list, id);
    }

    public void onUploadSuccess(List<IMImageUploadEntity> list, int id) {
        // If the list is empty or the path is blank, nothing is cached and the upload is reported
        // as failed.
        if (list != null && list.size() > 0) {
            IMImageUploadEntity entity = list.get(0);
            if (entity != null && !TextUtils.isEmpty(entity.getPath())) {
                uploader.cacheUploadedFile(extend, entity.getPath());
                if (uploader.listener != null) {
                    uploader.listener.onSuccess(extend, entity.getPath());
                }
                return;
            }
        }
        // On this path onFail receives a null RequestError, so listeners must accept a null
        // exception.
        onFail(null, id);
    }

    @Override
    public void onFail(RequestError exception, int id) {
        // 图片上传失败时删除压缩后的临时文件
        if (extend.getType() == ChatMsgType.Picture) {
            File f = new File(extend.getContent());
            // For pictures, content already points at the compressed copy made by ImageCopyTask,
            // so the user's original picture is not removed.
            f.delete();
        }
        if (uploader.listener != null) {
            uploader.listener.onFailure(extend, exception);
        }

    }


}
