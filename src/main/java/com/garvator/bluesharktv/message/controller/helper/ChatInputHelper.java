/*
 * Turns input-panel clicks into actions. Recording clicks go to a ChatRecordSoundController, whose
 * finished recordings come back through the abstract send; an image click opens the multi-select
 * picker; a text click sends the passed string. The owner supplies send, which ChatActivityHelper
 * forwards to its sendMessage with its current session fields.
 */
package com.garvator.bluesharktv.message.controller.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garvator.bluesharktv.message.activity.BaseChatActivity;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.controller.ChatRecordSoundController;
import com.garvator.bluesharktv.social.imageselector.ImageSelector;

import java.util.ArrayList;

public abstract class ChatInputHelper {

    /**
     * 发送消息
     * @param type 消息类型
     * @param content 消息内容
     * @param data 附件数据
     */
    protected abstract void send(int type, String content, String data);

    private Context context;
    private ChatRecordSoundController recordSoundController;

    private static final int MAX_NUM = 10;
    private ArrayList<String> mSelectPath = new ArrayList<>();

    public ChatInputHelper(Context context) {
        this.context = context;
        recordSoundController = new ChatRecordSoundController(context) {

            @Override
            protected void sendMessage(int type, String content, String data) {
                ChatInputHelper.this.send(type, content, data);
            }
        };
    }

    /**
     * The int is a click code rather than a view id; codes other than the six handled here do
     * nothing.
     */
    public void onChildViewClick(View view, int i, final Object obj) {
        switch (i) {
            // sound recording views
            case 30000:
            case 30001:
            case 30002:
            case 30003:
                recordSoundController.onChildViewClick(view, i, obj);
                break;
            // pick images
            case 30004:
                // Cleared on each click before the picker opens, so earlier choices are not
                // carried in this list. The picker allows up to MAX_NUM images plus a camera
                // option, and its result returns to the activity under
                // BaseChatActivity.REQUEST_IMAGE.
                mSelectPath.clear();
                final ImageSelector imageSelector = ImageSelector.getInstance();
                imageSelector.setShowCamera(true);
                imageSelector.setMaxCount(MAX_NUM);
                imageSelector.enableMultiSelect();
                mSelectPath.add("");
                imageSelector.setSelected(mSelectPath);
                imageSelector.start((Activity)context, BaseChatActivity.REQUEST_IMAGE);
                break;
            // send text
            case 30011:
                // obj must be the text as a String; any other type fails the cast.
                send(ChatMsgType.Text, (String) obj, null);
                break;
        }

    }

}
