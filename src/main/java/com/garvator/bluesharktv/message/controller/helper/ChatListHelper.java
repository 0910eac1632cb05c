/*
 * Handles taps on rows of a private chat message list and acts as the callback for its voice
 * playback controller. The adapter's single child-click listener switches on an integer type code
 * and opens a resend action sheet, the image viewer, play or stop for a voice message, the
 * sender's space, or a long-press item dialog. As the sound controller's listener it sets a
 * message's playing flag and refreshes that row, marks unread voice messages complete in memory
 * and in the database, and picks the next voice message to auto-play. Construct it, then call
 * initListener so that clicks and sound callbacks reach this object; subclasses supply the resend
 * itself through reSendMessage.
 */
package com.garvator.bluesharktv.message.controller.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.entity.ChatMsgStatus;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.ChatMessageAdapter;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.controller.ChatPlaySoundController;
import com.garvator.bluesharktv.message.view.dialog.impl.DialogFactoryEntityImpl;
import com.garvator.bluesharktv.message.view.dialog.impl.DialogFactoryImpl;
import com.garvator.bluesharktv.message.view.dialog.impl.NormalDialogImpl;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ChatListHelper implements ChatPlaySoundController.ChatPlaySoundControllerListener<PrivateChatMsg> {
    /**
     * Bound to the signed-in user's uid at construction and used for status updates during
     * playback; the constructor therefore needs UserSession to hold a user.
     */
    private PrivateChatMsgDao chatMsgDBHelper;
    ChatMessageAdapter<PrivateChatMsg> adapter;
    ChatPlaySoundController<PrivateChatMsg> playSoundController;
    Context context;
    /**
     * Maps an index in the image list last passed to the viewer back to the adapter position of
     * that picture; showBigImage writes it and getPosition reads it.
     */
    private HashMap<Integer, Integer> imageMap = new HashMap<>();
    /**
     * When false, avatar taps (codes 30005 and 30006) do nothing.
     */
    boolean canInUserSpace=true;
    /**
     * Only the first entry is read here, as the label of the resend button in the action sheet.
     */
    final String[] repeatItems = new String[]{"重发", "取消"};
    private final String[] textLongItems = new String[]{"复制", "删除"};
    private final String[] messageLongItems = new String[]{"删除"};

    public void setCanInUserSpace(boolean canInUserSpace) {
        this.canInUserSpace = canInUserSpace;
    }

    /**
     * The playback view is set up here, but no listeners are attached until initListener runs.
     */
    public ChatListHelper(Context context, ChatMessageAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        chatMsgDBHelper = new PrivateChatMsgDao(context, UserSession.getInstance().getUser().getUidInt());
        playSoundController = new ChatPlaySoundController<>(context);
        playSoundController.initView();
    }


    public void initListener() {
        // This object is registered as the callback before the controller wires its own listeners.
        playSoundController.setOnChatPlaySoundControllerListener(this);
        playSoundController.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int type, Object data) {
                PrivateChatMsg message = adapter.getItem(position);
                // A DialogListener is built for every click, but only the resend case attaches it
                // to views.
                DialogListener dialogListener = new DialogListener(message);
                if (message != null) {
                    switch (type) {
                        case 30007://重发
                            // The sheet's tv_save_image view is relabelled to act as the resend
                            // button; both buttons share one DialogListener, which resends only
                            // for that id and dismisses the sheet in either case.
                            View dialogView = LayoutInflater.from(context).inflate(R.layout.ly_actionsheet_dialog, null);
                            TextView tvRepeat = (TextView) dialogView.findViewById(R.id.tv_save_image);
                            tvRepeat.setText(repeatItems[0]);
                            tvRepeat.setOnClickListener(dialogListener);
                            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                            tvCancel.setOnClickListener(dialogListener);
                            DialogFactoryEntityImpl.getActionSheetDialog().showActionSheetDialog(context, true, dialogView);
                            break;
                        case 30008://查看大图
                            showBigImage(position);
                            break;
                        case 30009:
                        case 30010://音频点击
                            // Tapping the message that is playing stops it; tapping any other
                            // voice message starts it.
                            if (message.isPlaySound()) {
                                playSoundController.stopPlaying();
                            } else {
                                playSoundController.startPlaying(message);
                            }
                            break;
                        case 30005:
                        case 30006://用户头像
                            if (canInUserSpace) {
                                ActivityNavigator.openMySpace(message.getFromId());
                            }
                            break;
                        case 30012://长按消息
                            doMessageLongClick(message);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Text messages get copy and delete, and all others get delete only. The index checks in the
     * listener below must follow the order of these arrays.
     */
    final void doMessageLongClick(final PrivateChatMsg msg) {
        String[] items;
        // The items array chosen here must match the index checks in the listener below: for text,
        // 0 copies and 1 deletes; for everything else, 0 deletes.
        if (msg.getType() == ChatMsgType.Text) {
            items = textLongItems;
        } else {
            items = messageLongItems;
        }
        DialogFactoryImpl.getInstance().getNormalDialogImpl().setOnDialogItemClickListener(new NormalDialogImpl.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(int index) {
                if (msg.getType() == ChatMsgType.Text) {
                    if (index == 0) {
                        AppUtils.copyToClipboard(context, msg.getContent(), "已复制到剪切板");
                    } else if (index == 1) {
                        doMessageDelete(msg);
                    }
                } else {
                    if (index == 0) {
                        doMessageDelete(msg);
                    }
                }
            }
        });
        DialogFactoryImpl.getInstance().getNormalDialogImpl().showItemDialog(context, items);
    }

    final void doMessageDelete(PrivateChatMsg msg) {
        // The database row is removed by uuid first, and then the adapter entry is removed.
        PrivateChatMsgDao daoImpl = new PrivateChatMsgDao(context, UserSession.getInstance().getUser().getUidInt());
        daoImpl.deleteByUuid(msg.getUuid());
        // Index and count are taken before removal so the code can tell whether the deleted
        // message was the last row.
        int index = adapter.getList().indexOf(msg);
        int count = adapter.getCount();
        adapter.remove(msg);
        adapter.notifyDataSetChanged();
        // Deleting the final row sends the DELETE_MESSAGE broadcast; for example, with 5 messages,
        // deleting the one at index 4 sends it.
        if (index == (count - 1)) {
            context.sendBroadcast(new Intent("DELETE_MESSAGE"));
        }
        ToastUtils.showLong("删除成功");
    }

    /**
     * 打开大图
     */
    final void showBigImage(int position) {
        ArrayList<String> imageNet = new ArrayList<>();
        int netPosition = 0;
        // Collects the content of each Picture message in list order. netPosition is the index,
        // among pictures, of the last picture at or before the tapped row. For example, with rows
        // [Text, Picture, Text, Picture] and a tap on 3, imageNet has 2 entries, netPosition is 1
        // and imageMap is {0→1, 1→3}. A tap on row 0 gives -1.
        for (int i = 0; i < adapter.getList().size(); i++) {
            PrivateChatMsg msg = adapter.getList().get(i);
            if (msg.getType() == ChatMsgType.Picture) {
                imageNet.add(msg.getContent());
                imageMap.put(imageNet.size() - 1, i);
            }
            if (position == i) {
                netPosition = imageNet.size() - 1;
            }
        }
        ActivityNavigator.openBigImages(context, imageNet, netPosition);
    }

    @Override
    public void onSoundPlay(PrivateChatMsg message) {
        if (message != null) {
            // NoRead becomes Complete on first play, in memory and in the database. onSoundNext
            // only returns messages still at NoRead.
            if (message.getStatus() == ChatMsgStatus.NoRead) {
                message.setStatus(ChatMsgStatus.Complete);
                chatMsgDBHelper.updateStatus(message.getUuid(),
                        ChatMsgStatus.Complete);
            }
            // The playing flag is set and the row redrawn whatever the previous status was.
            message.setPlaySound(true);
            adapter.refreshItem(message);
        }
    }

    @Override
    public void onSoundStop(PrivateChatMsg message) {
        if (message != null) {
            message.setPlaySound(false);
            adapter.refreshItem(message);
        }
    }

    @Override
    public PrivateChatMsg onSoundNext(PrivateChatMsg message) {
        /**
         * 获取下一条音频消息
         */
        if (message == null
                || UserSession.getInstance().isCurrentUser(message.getFromId())) {
            return null;
        }
        PrivateChatMsg msg = null;
        Iterator<PrivateChatMsg> ite = adapter.getList().iterator();
        synchronized (this) {
            // 忽略当前位置之前的消息
            while (ite.hasNext()) {
                msg = ite.next();
                // The match uses identity, so the exact instance held by the adapter is required;
                // if it is not found, the first loop uses up the iterator and the method returns
                // null.
                if (msg == message) {
                    break;
                }
            }
            // 遍历第一个可用的未播放过的音频消息
            while (ite.hasNext()) {
                PrivateChatMsg theMsg = ite.next();
                if (!UserSession.getInstance().isCurrentUser(
                        theMsg.getFromId())) {
                    if (theMsg.getStatus() == ChatMsgStatus.NoRead) {
                        return theMsg;
                    }
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void onError(Throwable ex) {

        // The Activity cast, the toast and the Exception cast all sit inside the try, so a failure
        // in any of them only prints a stack trace. The toast is skipped while the Activity is
        // finishing.
        try {
            if (!((Activity) context).isFinishing()) {
                ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(ex,null));
            }
            Logger.logException((Exception) ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPosition(int netPosition) {
        // netPosition must be a key that showBigImage stored, because a missing key returns null
        // and unboxing that null throws.
        return imageMap.get(netPosition);
    }

    /**
     * 获取音频播放控制类
     */
    public ChatPlaySoundController<PrivateChatMsg> getPlaySoundController() {
        return playSoundController;
    }

    /**
     * 重发消息
     */
    protected abstract void reSendMessage(PrivateChatMsg item);

    /**
     * Holds the message that the resend sheet acts on.
     */
    class DialogListener implements View.OnClickListener {
        private PrivateChatMsg chatMsg;

        public DialogListener(PrivateChatMsg chatMsg) {
            this.chatMsg = chatMsg;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save_image) {
                reSendMessage(chatMsg);
            }
            DialogFactoryEntityImpl.getActionSheetDialog().dismiss();
        }
    }
}
