/*
 * Reads room presence packets to detect members joining and leaving, and acts on them inside
 * accept. It always returns false, so the filter never passes a packet on and is used only for
 * these side effects.
 */
package com.garvator.bluesharktv.chat.gift;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.util.ChatMsgParser;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

class PresenceFilter implements PacketFilter {
    final BaseChatRoomClient room;

    PresenceFilter(BaseChatRoomClient room) {
        this.room = room;
    }

    @Override
    public boolean accept(Packet packet) {
        Presence presence = null;
        if (packet instanceof Presence) {
            presence = (Presence) packet;
            if (presence != null) {
                final String localUser = room.muc.getRoom() + "/" + room.muc.getNickname();

                String from = "";
                if (presence.getFrom().indexOf("/") != -1) {
                    // Takes everything after the first slash of the sender address as the member's
                    // nickname. For example, "room@host/Ann|42|x" gives "Ann|42|x".
                    from = presence.getFrom().substring(presence.getFrom().indexOf("/") + 1, presence.getFrom().length());
                }

                // 昵称格式: userName|userId|...
                int nameEnd = from.indexOf("|");
                // Both separators must exist. In "Ann|42|x", nameEnd is 3 and idEnd is 6, giving
                // userName "Ann" and userId "42".
                int idEnd = nameEnd == -1 ? -1 : from.indexOf("|", nameEnd + 1);
                if (!TextUtils.isEmpty(from) && !ChatMsgParser.isRobotName(from) && nameEnd != -1 && idEnd != -1) {
                    String userName = from.substring(0, nameEnd);
                    final String userId = from.substring(nameEnd + 1, idEnd);
                    String loaclFrom = room.muc.getNickname();
                    String tmp2 = loaclFrom.substring(loaclFrom.indexOf("|") + 1);
                    // userInfo is the second field of this client's own nickname, between its
                    // first and second "|".
                    String userInfo = tmp2.substring(0, tmp2.indexOf("|"));
                    // Presence types other than unavailable and available are ignored.
                    if (presence.getType() == Presence.Type.unavailable) {
                        room.notifyLeft(presence, localUser, userId);
                    } else if (presence.getType() == Presence.Type.available) {
                        room.onMemberJoined(presence, localUser, from, userName, userId, userInfo);
                    }
                }
            }
        }

        return false;
    }
}
