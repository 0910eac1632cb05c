/*
 * Joins one XMPP multi-user chat room through Smack and turns room presences into membership
 * events. onConnected logs in anonymously, announces presence, creates the room object and lets a
 * subclass fill the session. joinMuc then registers a presence listener and a message forwarder
 * and joins under a nickname from buildMessageWithMedals. onMemberJoined reports the own join to
 * the status listener and, once that join carried a user id other than "0", reports other users to
 * the membership listener; notifyLeft reports departures. setStopped drops both listeners and
 * leaves the room.
 */
package com.garvator.bluesharktv.chat.gift;

import android.text.TextUtils;

import com.garvator.bluesharktv.chat.callback.ChatMembershipListener;
import com.garvator.bluesharktv.chat.callback.ChatStatusListener;
import com.garvator.bluesharktv.chat.connection.RoomChatConfig;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.common.util.Base64Codec;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;
import com.garvator.bluesharktv.session.UserSession;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MultiUserChat;

public abstract class BaseChatRoomClient<MSGT extends ChatMsg> extends BaseChatClient<RoomChatConfig, MSGT> implements MessageChatClient<MSGT> {
    private ChatMembershipListener membershipListener;
    /**
     * Set on the own join with a non-"0" user id and never cleared here; until then, other users'
     * joins are not reported.
     */
    private boolean selfJoined = false;

    private ChatStatusListener statusListener;
    protected MultiUserChat muc;

    @Override
    public void setRoomStatusListener(ChatMembershipListener membershipListener) {
        this.membershipListener = membershipListener;
    }

    @Override
    public void sendMessageAsync(ChatStatusListener statusListener) {
        // Only stores the listener; joinMuc's failure and onMemberJoined's own-join success report
        // to it, so set it before connecting.
        this.statusListener = statusListener;
    }

    @Override
    protected void onConnected() throws Exception {
        // The anonymous login and the available presence come before the room object is created
        // and joined; the real session and user id travel in the room nickname instead.
        connection.loginAnonymously();
        // 在线状态
        Presence presence = new Presence(Presence.Type.available);
        connection.sendPacket(presence);
        muc = new MultiUserChat(connection, config.getRoomId());
        prepareSession();
        joinMuc();
        // When an occupant callback is set, a RetryJoinTask is posted through the inherited
        // handler after a delay of 10.
        if (listener != null) {
            scheduleJoin(10);
        }

    }

    public void leaveRoom() {
        try {
            // Marks departure by renaming to the nickname tagged with a trailing |1 rather than
            // leaving; that tenth field makes onMemberJoined ignore the resulting presence.
            // Failures are swallowed.
            String status = buildMessageWithMedals(config.getUserId(), config.getSessionId(), config.getRoomType(), 1);
            muc.changeNickname(status);
        } catch (Exception e) {
        }
    }

    /**
     * Called once connected, before joining: lets the room client fill in the session of a guest.
     */
    protected void prepareSession() {
    }

    /**
     * Joins the room (MUC) with the nickname built from the config and starts listening to it.
     */
    protected void joinMuc() {
        String status = buildMessage(config.getUserId(), config.getSessionId(), config.getRoomType());
        // Registered before muc.join so the presences the join produces, including the own one,
        // are seen.
        connection.addPacketListener(new IgnoredPacketListener(this), new PresenceFilter(this));

        muc.addMessageListener(new PacketForwarder(this));
        try {
            muc.join(status);
            Logger.logError("MultiChatConnection", muc.getNickname() + "=>ok");
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(e);
            notifyFailure(statusListener);
        }

    }

    protected abstract void handlePacket(Packet packet);

    void notifyLeft(Presence presence, String localUser, String userId) {
        // Own departures and users with id "0" are not reported, and left() gets no user details.
        if (!presence.getFrom().equals(localUser)) {
            if (membershipListener != null) {
                if (!"0".equals(userId))
                    membershipListener.left();
            }
        }
    }

    final void onMemberJoined(Presence presence, String localUser, String status, String userName, String userId, String localUserTag) {
        // Presence from the local user is the own join: each one reports success, but it enables
        // later reports only for a non-"0" user id.
        if (presence.getFrom().equals(localUser)) {
            notifySuccess(statusListener);
            if (!"0".equals(userId)) {
                selfJoined = true;
            }

        }

        if (selfJoined) {
            if (membershipListener != null) {
                if (!"0".equals(userId)) {
                    ChatMsg userEntity = new ChatMsg();
                    userEntity.setFromName(userName);
                    userEntity.setFromId(userId);
                    // Nickname fields split on |: a normal one has nine, and ten or more means the
                    // |1-tagged leave nickname, which is dropped without notice.
                    String[] arr = status.split("\\|");
                    if (arr.length >= 10) {
                        return;
                    }
                    if (arr.length >= 9) {
                        userEntity.setIsVip(arr[3]);
                        userEntity.setLevel(arr[4]);
                        userEntity.setUserIcon(arr[5]);//用户头像
                        userEntity.setUser_type(arr[6]);//用户类型
                        // Medal fields hold Base64 text, or "0" when missing, as
                        // buildMessageWithMedals writes them; only real values are decoded.
                        if (!TextUtils.isEmpty(arr[7]) && !"0".equals(arr[7])) {
                            String ss1 = new String(Base64Codec.decode(arr[7]));
                            userEntity.setMedalPic1(ss1);//勋章1
                        }
                        if (!TextUtils.isEmpty(arr[8]) && !"0".equals(arr[8])) {
                            String ss1 = new String(Base64Codec.decode(arr[8]));
                            userEntity.setMedalPic2(ss1);//勋章2
                        }
                    } else {
                        userEntity.setIsVip("0");
                        userEntity.setLevel("0");
                        userEntity.setUser_type("0");
                        userEntity.setUserIcon("");
                        userEntity.setMedalPic1("");
                        userEntity.setMedalPic2("");
                        userEntity.setMedalPic1("");
                    }

                    membershipListener.joined(userEntity);
                }
            }
        }

    }

    protected String buildMessage(String userId, String sessionId, int roomType) {
        return buildMessageWithMedals(userId, sessionId, roomType, 0);
    }

    private String defaultIfEmpty(String str) {
        // Null, empty or the literal string null become "0", so no field is left blank and the
        // split count stays fixed.
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            return "0";
        }
        return str;
    }


    // 昵称格式: sessionId|userId|时间戳|vip|等级|头像|房间类型|勋章1|勋章2[|1]
    protected String buildMessageWithMedals(String userId, String sessionId, int roomType, int otherLandingTag) {
        StringBuilder buf = new StringBuilder();
        // Example without a logged-in user: session s1, user 42 and room type 1 give
        // s1|42|<millis>|0|0|0|1|0|0, nine fields.
        buf.append(sessionId).append("|").append(userId).append("|").append(new Date().getTime());
        if (UserSession.getInstance().getUser() != null) {
            buf.append("|").append(defaultIfEmpty(UserSession.getInstance().getUser().getIsVip()));
            buf.append("|").append(defaultIfEmpty(UserSession.getInstance().getUser().getLevel()));
            buf.append("|").append(Base64Codec.encode(UserSession.getInstance().getUser().getIcon().getBytes()));
        } else {
            buf.append("|").append("0");
            buf.append("|").append("0");
            buf.append("|").append("0");
        }
        buf.append("|").append(roomType);
        if (UserSession.getInstance().getUser() != null) {
            List<MedalEntity> list = UserSession.getInstance().getUser().getMedals();
            int medalCount = 0;
            int len = list.size();
            for (int i = 0; i < len; i++) {
                if (medalCount >= 2) {
                    break;
                }
                int type;
                if (roomType == 1) {
                    type = 1;
                } else {
                    type = 2;
                }
                // Up to two medals whose type matches the room (type 1 in room type 1, type 2
                // otherwise) are added in list order as Base64 of getMedalPic2.
                if (list.get(i).getMedalType() == type) {
                    buf.append("|").append(Base64Codec.encode(list.get(i).getMedalPic2().getBytes()));
                    medalCount++;
                }
            }
            // Pads with "0" so there are always exactly two medal fields.
            if (medalCount == 0) {
                buf.append("|").append("0");
                buf.append("|").append("0");
            } else if (medalCount == 1) {
                buf.append("|").append("0");
            }
        } else {
            buf.append("|").append("0");
            buf.append("|").append("0");
        }

        if (otherLandingTag == 1) {
            buf.append("|").append("1");
        }
        return buf.toString();
    }

    void scheduleJoin(int delay) {
        handler.postDelayed(new RetryJoinTask(this), delay);
    }

    protected void loadOccupants() {
        new LoadOccupantsTask(this).execute(null, null);
    }

    protected String[] parseOccupant(String occupant) {
        String[] idAndName = null;

        // Example: for room@conf/s1|2a|99, the text after the first / is s1|2a|99, and the first
        // |hex| run gives id 2a and name s1. Without a / the whole string is searched; without a
        // match the result is null.
        Pattern p = Pattern.compile("\\|[A-Fa-f0-9]{1,}\\|");
        String uid = occupant.substring(occupant.indexOf("/") + 1);
        Matcher m = p.matcher(uid.toString());
        if (m.find()) {
            String idStr = m.group();
            String _id = idStr.substring("|".length(), idStr.length() - "|".length());
            String name = uid.substring(0, m.start());
            idAndName = new String[]{_id, name};
        }

        return idAndName;
    }

    protected String extractValue(String xml) {
        if (TextUtils.isEmpty(xml))
            return null;
        // Takes the text between the last <value> and the last </value>, so
        // "<x><value>7</value></x>" gives "7"; if the substring call throws, the error is logged
        // and null returned.
        int beginIndex = xml.lastIndexOf("<value>");
        int endIndex = xml.lastIndexOf("</value>");
        String value = null;
        try {
            value = xml.substring(beginIndex + "<value>".length(), endIndex);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return value;
    }

    MessageChatClient.UserListCallback listener;

    @Override
    public void sendMessage(String message) {
        // Messages are dropped without notice before the room object exists or after the
        // connection drops; send errors are only printed.
        if (muc == null || !connection.isConnected())
            return;

        try {
            muc.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStopped(boolean stopped) {
        try {
            // The occupant and membership listeners are cleared first, so nothing the leave
            // produces reaches them; the status listener is kept.
            listener = null;
            membershipListener = null;
            if (muc != null && connection != null && connection.isConnected()) {
                muc.leave();
            }
            super.setStopped(stopped);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
