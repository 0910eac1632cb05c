/*
 * Replays the recorded chat of a past live broadcast in step with video playback. A background
 * PlaybackThread requests messages in windows of up to 10 seconds starting at cursor, and
 * ImListCallback appends them to pendingMessages. The thread releases each message once startTime
 * plus the video position reaches its log time, then hands it to the listener either as a plain
 * ChatMsg or as a typed system message built by ChatMsgParser. The start and end times, live id
 * and video view should be set before start2. seekTo clears the queue and moves the cursor, and
 * stop ends the loop.
 */
package com.garvator.bluesharktv.common.util;

import com.alibaba.fastjson.JSON;
import com.pili.pldroid.player.widget.PLVideoView;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.IMListEntity;
import com.garvator.bluesharktv.common.network.entity.IMListEntity.ImListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ImMessagePlayer {

    private String endTimeText;
    private String startTimeText;

    /**
     * Shared between the playback thread, which removes items under this list's lock, and
     * ImListCallback, which appends fetched results.
     */
    List<ImListBean> pendingMessages = Collections.synchronizedList(new ArrayList<ImListBean>());

    private String liveId = "0";
    private PLVideoView videoView;

    /**
     * Absolute time in milliseconds where the next fetch window begins. It is set by
     * setStartTimeText and seekTo and is advanced after each request is issued.
     */
    private long cursor;
    private long startTime;
    private long endTime;
    /**
     * Set by seekTo. It makes the thread drop the message it is waiting on and fetch at once, and
     * it is cleared when the next request is sent.
     */
    private boolean seeking = false;

    public void setStartTimeText(String time) {
        startTimeText = time;
        // An unparsable time gives 0. The cursor is reset so that replay fetches from the start.
        startTime = parseTime(time);
        cursor = startTime;
    }

    public void setEndTimeText(String time) {
        endTimeText = time;
        endTime = parseTime(time);
    }

    public void setLiveId(String id) {
        liveId = id;
    }


    public interface OnSendListener {

        void onSend(Object msg, int type);
    }

    public void setVideoView(PLVideoView videoView) {
        this.videoView = videoView;
    }

    private OnSendListener listener;

    /**
     * Wall-clock time of the last fetch attempt; together with the check below it limits fetches
     * to one every 5 seconds unless a seek is pending.
     */
    private long lastFetchTime = 0;
    private boolean running = true;

	class PlaybackThread extends Thread {
        final ImMessagePlayer player = ImMessagePlayer.this;

        public PlaybackThread() {
        }

        @Override
        public void run() {
            super.run();
            // The loop exits when stop clears running, or when start2 installs a newer thread, so
            // a replaced thread ends on its next pass.
            while (running && playbackThread == this) {
                ImListBean msg = null;
                synchronized (pendingMessages) {
                    if (!pendingMessages.isEmpty()) {
                        msg = pendingMessages.remove(0);
                    }
                }
                if (msg != null) {
                    long t = parseTime(msg.getLogTime());

                    // A message is due once its log time is at or before startTime plus the
                    // current video position in milliseconds. For example, with a start of
                    // 20:00:00 and a position of 90000, messages logged up to 20:01:30 are due.
                    boolean toSend = t <= startTime + videoView.getCurrentPosition();
                    //等待时间
                    while (!toSend && running && !seeking) {
                        toSend = t <= startTime + videoView.getCurrentPosition();
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A message taken before a seek belongs to the old position and is dropped.
                    if (!seeking) {
                        dispatchMessage(msg);
                    }
                } else {
                    // Fetches only when the queue is empty and either 5 seconds have passed since
                    // the last attempt or a seek is pending.
                    if (System.currentTimeMillis() - lastFetchTime > 5 * 1000 || seeking) {
                        lastFetchTime = System.currentTimeMillis();

                        // Locks the same monitor as the synchronized seekTo, so a seek cannot
                        // change the cursor while the window is computed and advanced.
                        synchronized (player) {
                        // loading blocks overlapping requests until ImListCallback resets it on
                        // success or failure.
                        if (!loading) {
                            seeking = false;
                            loading = true;
                            // The window ends 10 seconds after the cursor, capped at endTime. With
                            // a cursor of 20:00:00 and an end of 20:00:06, the window is 20:00:00
                            // to 20:00:06, and every later request asks for endTime to endTime.
                            long tmpTime = (cursor + 10 * 1000 > endTime ? endTime : cursor + 10 * 1000);
                            String currentTimeText = formatTime(tmpTime);
                            HttpClient.newRequest()
                                    .url(NetworkConfig.getServerUrl() + "/m/live/liveVideoIm.html")
                                    .params()
                                    .addParam("id", liveId)
                                    .addParam("startTime", formatTime(cursor))
                                    .addParam("endTime", currentTimeText)
                                    .build()
                                    .execute(IMListEntity.class, new ImListCallback(this));
                            // The cursor advances as soon as the request is issued, so a failed
                            // request is not retried for the same window.
                            cursor = tmpTime;
                        }
                        }
                    }
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    boolean loading = false;
    private volatile PlaybackThread playbackThread;

	/**
	 * Resets running and loading before starting a fresh thread; any earlier thread sees that it
	 * is no longer playbackThread and exits.
	 */
	public void start2() {
        running = true;
        loading = false;
        playbackThread = new PlaybackThread();
        playbackThread.start();
    }

    /**
     * Does not wait for the thread; it finishes after its current sleep or wait.
     */
    public void stop() {
        running = false;
        pendingMessages.clear();
    }

    /**
     * position is a millisecond offset from startTime, matching the video position used to time
     * each message.
     */
    public synchronized void seekTo(long position) {
        pendingMessages.clear();
        cursor = startTime + position;
        seeking = true;
    }

    public void clear() {
        pendingMessages.clear();
    }

    /**
     * A fresh formatter is built on every call because SimpleDateFormat is not thread-safe, and
     * both the playback thread and callers use this method. The pattern is read in the device's
     * default time zone. Text that cannot be parsed yields 0.
     */
    private long parseTime(String t) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(t).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private String formatTime(long t) {
        Date date = new Date();
        date.setTime(t);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * The nickname is '|'-separated. A first field of "admin" marks a possible system message
     * whose JSON body supplies "type". With seven or more parts, fields 0, 1, 3, 4 and 6 give the
     * name, id, vip flag, level and user type, so "bob|42|x|1|5|y|2" yields bob, 42, 1, 5 and 2.
     * With three to six parts, vip and level default to "0". With fewer than three parts, only the
     * content and sysType are set.
     */
    private void dispatchMessage(ImListBean msg) {
        String matcher = msg.getNickname();
        String[] split = matcher.split("\\|");
        int sysType = 0;
        if ("admin".equals(split[0])) {
            try {
                JSONObject entity = new JSONObject(msg.getBody());
                sysType = entity.getInt("type");
            } catch (JSONException e) {
                // body is not JSON: treat it as a plain chat message
            }
        }
        // This also covers admin messages whose body has no readable type or a type of 0.
        if (sysType == 0) {
            ChatMsg message = new ChatMsg();
            if (split.length >= 7) {
                message.setFromName(split[0]);
                message.setGroupName(split[0]);
                message.setFromId(split[1]);
                message.setIsVip(split[3]);
                message.setLevel(split[4]);
                message.setUser_type(split[6]);
            } else if (split.length >= 3) {
                message.setFromName(split[0]);
                message.setGroupName(split[0]);
                message.setFromId(split[1]);
                message.setIsVip("0");
                message.setLevel("0");
            }
            message.setSysType(sysType);
            message.setContent(msg.getBody());
            if (null != listener) {
                listener.onSend(message, message.getSysType());
            }
        } else {
            // Any parse failure in a typed message is printed and that message is dropped.
            try {
                dispatchTypedMessage(msg.getBody());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing without a listener. The body is parsed again with fastjson, and types without a
     * case are ignored. The listener always receives the message's own type as the second
     * argument, even when the parser was given a different one.
     */
    private void dispatchTypedMessage(String msg) throws Exception {
        if (null == listener) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsObj = JSON.parseObject(msg);
        int type = jsObj.getInteger("type");
        switch (type) {
            case ChatSysMsgType.SYSTEM_MESSAGE_GIFT:
                listener.onSend(ChatMsgParser.parseGiftMsg(jsObj), type);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_MUZZLED:
                listener.onSend(ChatMsgParser.parseMuzzledMsg(jsObj), type);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_UNMUZZLED:
                listener.onSend(ChatMsgParser.parseUnMuzzledMsg(jsObj), type);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_LOTTERY:
                listener.onSend(ChatMsgParser.parseLotteryMsg(jsObj), type);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_NOTICE:
                listener.onSend(ChatMsgParser.parseNoticeMsg(jsObj), type);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_MEI_REN_YU:
                listener.onSend(ChatMsgParser.parseFishMsg(jsObj), type);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG:
                listener.onSend(ChatMsgParser.parseLightMsg(jsObj, ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG), type);
                break;
            case ChatSysMsgType.SYSTEM_MESSAGE_WIN_RESULT:
            case ChatSysMsgType.SYSTEM_MESSAGE_WIN_MRY_RESULT:
                listener.onSend(ChatMsgParser.parseWinMsg(jsObj, type), type);
                break;
            // The XU_YUAN_DENG2 entity gets sysType XU_YUAN_DENG, while the listener is still told
            // XU_YUAN_DENG2.
            case ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG2:
                listener.onSend(ChatMsgParser.parseLightMsg(jsObj, ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG), type);
                break;
            default:
                break;
        }
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }
}
