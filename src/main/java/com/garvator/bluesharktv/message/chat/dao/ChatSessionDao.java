/*
 * Reads and updates the logged-in user's chat-session rows in the chatsession table through the
 * xUtils database handle inherited from BaseDbHelper. The three list methods share one pattern.
 * Each checks that the table exists and runs a raw query that keeps only rows with status 1 of the
 * wanted types, sorted by top descending and then time descending. Each maps cursor rows by hand
 * and attaches the session's latest message from PrivateChatMsgDao. The unread methods sum noreads
 * the same way, leaving out rows whose disturb is not 0. Writes return false only when a
 * DbException is thrown, and several of them refresh the badge count afterwards.
 */
package com.garvator.bluesharktv.message.chat.dao;

import android.content.Context;
import android.database.Cursor;

import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ChatSessionDao  extends BaseDbHelper<ChatSession>{
    /**
     * Used only for the existence checks; the SQL strings below name the table literally, so
     * renaming it means changing both.
     */
    private final String tableName = "chatsession";

    /**
     * Kept for building PrivateChatMsgDao instances and for ChatUtils.updateBadgeCount after
     * writes.
     */
    private Context context;

    public ChatSessionDao(Context context,String ownerUid) {
        super(context, ownerUid);
        this.context = context;
    }

    /**
     * 获取群聊的Sessions
     */
    public List<ChatSession> getGroupSessions() {
        // Returns an empty list, never null, when the table is missing or execQuery throws.
        List<ChatSession> sessions = new ArrayList<>();
        boolean sessionExist = ChatUtils.tableExists(db, tableName);
        if (sessionExist) {
            try {
                // Only type 6 rows with status 1 are returned, larger top first and then larger
                // time. For example, rows (top 0, time 500), (top 1, time 100) and (top 0, time
                // 900) come back as the top 1 row, then time 900, then time 500.
                Cursor cursor = db.execQuery("select * from chatsession where status = 1 and (type = 6) order by top desc,time desc");
                // Built once per call with the uid of the user held by UserSession, not the
                // ownerUid given to this DAO; getUser() is dereferenced, so a logged-in user is
                // required.
                PrivateChatMsgDao pcmDao = new PrivateChatMsgDao(context, UserSession.getInstance().getUser().getUidInt());
                while (cursor.moveToNext()) {
                    ChatSession cs = new ChatSession();
                    cs.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    cs.setName(cursor.getString(cursor.getColumnIndex("name")));
                    cs.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    cs.setContacts(cursor.getInt(cursor.getColumnIndex("contacts")));
                    cs.setTop(cursor.getInt(cursor.getColumnIndex("top")));
                    cs.setDisturb(cursor.getInt(cursor.getColumnIndex("disturb")));
                    // Read once and reused for both the entity field and the latest-message lookup
                    // below.
                    String sessionId = cursor.getString(cursor.getColumnIndex("sessionid"));
                    cs.setSessionid(sessionId);
                    cs.setNoreads(cursor.getInt(cursor.getColumnIndex("noreads")));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    cs.setType(type);
                    // Each row costs one extra lookup for its newest message, keyed by the session
                    // id and type of that row.
                    cs.setPrivateChatMsg(pcmDao.findLatestMessage(sessionId, type));
                    cs.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    sessions.add(cs);
                }
                cursor.close();
            } catch (DbException e) {
                Logger.logException(e);
            }
        }
        return sessions;
    }

    /**
     * 获取私聊的Sessions
     */
    public List<ChatSession> getPrivateSessions(){
        List<ChatSession> sessions = new ArrayList<>();
        boolean sessionExist = ChatUtils.tableExists(db, tableName);
        if (sessionExist) {
            try {
                // Same mapping and sort as getGroupSessions, restricted to type 1 rows.
                Cursor cursor = db.execQuery("select * from chatsession where status = 1 and (type = 1) order by top desc,time desc");
                PrivateChatMsgDao pcmDao = new PrivateChatMsgDao(context, UserSession.getInstance().getUser().getUidInt());
                while (cursor.moveToNext()) {
                    ChatSession cs = new ChatSession();
                    cs.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    cs.setName(cursor.getString(cursor.getColumnIndex("name")));
                    cs.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    cs.setContacts(cursor.getInt(cursor.getColumnIndex("contacts")));
                    cs.setTop(cursor.getInt(cursor.getColumnIndex("top")));
                    cs.setDisturb(cursor.getInt(cursor.getColumnIndex("disturb")));
                    String sessionId = cursor.getString(cursor.getColumnIndex("sessionid"));
                    cs.setSessionid(sessionId);
                    cs.setNoreads(cursor.getInt(cursor.getColumnIndex("noreads")));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    cs.setType(type);
                    cs.setPrivateChatMsg(pcmDao.findLatestMessage(sessionId, type));
                    cs.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    sessions.add(cs);
                }
                cursor.close();
            } catch (DbException e) {
                Logger.logException(e);
            }
        }
        return sessions;
    }

    /**
     * 获取最近联系人的Sessions
     */
    public List<ChatSession> getRecentSessions(){
        List<ChatSession> sessions = new ArrayList<>();
        boolean sessionExist = ChatUtils.tableExists(db, tableName);
        if (sessionExist) {
            try {
                // Types 1, 2 and 6 come from one query, so mixed kinds share a single ordering by
                // top and then time.
                Cursor cursor = db.execQuery("select * from chatsession where status = 1 and (type = 1 or type = 2 or type = 6) order by top desc,time desc");
                PrivateChatMsgDao pcmDao = new PrivateChatMsgDao(context, UserSession.getInstance().getUser().getUidInt());
            while (cursor.moveToNext()) {
                ChatSession cs = new ChatSession();
                cs.setId(cursor.getInt(cursor.getColumnIndex("id")));
                cs.setName(cursor.getString(cursor.getColumnIndex("name")));
                cs.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                cs.setContacts(cursor.getInt(cursor.getColumnIndex("contacts")));
                cs.setTop(cursor.getInt(cursor.getColumnIndex("top")));
                cs.setDisturb(cursor.getInt(cursor.getColumnIndex("disturb")));
                String sessionId = cursor.getString(cursor.getColumnIndex("sessionid"));
                cs.setSessionid(sessionId);
                cs.setNoreads(cursor.getInt(cursor.getColumnIndex("noreads")));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                cs.setType(type);
                cs.setPrivateChatMsg(pcmDao.findLatestMessage(sessionId,type));
                cs.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                sessions.add(cs);
            }
            cursor.close();
        } catch (DbException e) {
            Logger.logException(e);
        }
    }
        return sessions;
    }


    /**
     * 更新未读消息数
     * @param noreads 未读消息数
     */
    public boolean updateNoreads(String sessionId,int noreads){
        // Writes the given count as-is to every row with this sessionid. A sessionid with no row
        // still returns true, since only exceptions are caught. Unlike markRead, this does not
        // refresh the badge count.
        boolean bl = true;
        try {


            WhereBuilder wb = WhereBuilder.b("sessionid", "=", sessionId);
            KeyValue kv = new KeyValue("noreads", noreads);
            db.update(ChatSession.class,wb,kv);
        } catch (DbException e) {
            e.printStackTrace();
            bl = false;
            Logger.logException(e);
        }
        return  bl;
    }
    public boolean updateSession(ChatSession session) {
        boolean b = true;
        try {
            // Only the listed columns are written from the entity, and the row is matched through
            // the entity's id, so the session must be one already stored.
            db.update(session, "name", "noreads", "time", "content", "top", "disturb", "contacts","status","type");
            // Runs only when the update did not throw, so the badge sees the new noreads, status
            // and disturb values.
            ChatUtils.updateBadgeCount(context);
        } catch (DbException e) {
            e.printStackTrace();
            Logger.logException(e);
            b = false;
        }
        return b;
    }


    /**
     * 更新content和time
     * @param sessionid
     * @param content
     * @param tiem
     * @return
     */
    public boolean updateContentAndTime(String sessionid,String content,long tiem) {
        boolean b = true;
        try {
            // Changing time moves this session within the top-then-time ordering of the list
            // queries. No badge refresh is done, since noreads is untouched.
            WhereBuilder wb = WhereBuilder.b("sessionid", "=", sessionid);
            KeyValue kvContent = new KeyValue("content", content);
            KeyValue kvTime = new KeyValue("time", tiem);
            db.update(ChatSession.class, wb, kvContent, kvTime);
        } catch (DbException e) {
            e.printStackTrace();
            Logger.logException(e);
            b = false;
        }
        return b;
    }


    public boolean hideSession(String sessionId) {
        boolean b = true;
        try {
            WhereBuilder wb = WhereBuilder.b("sessionid", "=", sessionId);
            // Status 0 removes the row from every list query and unread sum, which all require
            // status = 1. The row keeps its data, and getSession still finds it.
            KeyValue kv = new KeyValue("status", 0);
            db.update(ChatSession.class, wb, kv);
            ChatUtils.updateBadgeCount(context);
        } catch (DbException e) {
            e.printStackTrace();
            Logger.logException(e);
            b = false;
        }
        return b;
    }

    public int getTotalNoreads() {
        int noreads = 0;
        boolean sessionExist = ChatUtils.tableExists(db, tableName);
        if (sessionExist) {
            try {
                // An aggregate without GROUP BY returns exactly one row, so moveToNext is expected
                // to succeed. Example: visible rows with noreads 3 (type 1, disturb 0), 5 (type 6,
                // disturb 1) and 2 (type 12, disturb 0) give 3 + 2 = 5; the disturb 1 row is
                // excluded.
                Cursor cursor = db.execQuery("select sum(noreads) from chatsession where disturb = 0 and status = 1 and (type = 1 or type = 2 or type = 6 or type = 12)");
                if (cursor.moveToNext()) {
                    noreads = cursor.getInt(0);
                }
                cursor.close();
            } catch (DbException e) {
                Logger.logException(e);
            }
        }
        return noreads;
    }

   public int getNoreadsPrivateAndGroup() {
        int noreads = 0;
        boolean sessionExist = ChatUtils.tableExists(db, tableName);
        if (sessionExist) {
            try {
                //私聊【1】、群聊【6】
                Cursor cursor = db.execQuery("select sum(noreads) from chatsession where disturb = 0 and status = 1 and (type = 1 or type = 6)");
                if (cursor.moveToNext()) {
                    noreads = cursor.getInt(0);
                }
                cursor.close();
            } catch (DbException e) {
                Logger.logException(e);
            }
        }
        return noreads;
    }

   public int getNoreadsType12() {
        int noreads = 0;
        boolean sessionExist = ChatUtils.tableExists(db, tableName);
        if (sessionExist) {
            try {
                // With the same example rows this returns 2. It plus getNoreadsPrivateAndGroup
                // equals getTotalNoreads only when no counted row has type 2.
                Cursor cursor = db.execQuery("select sum(noreads) from chatsession where disturb = 0 and status = 1 and type = 12");
                if (cursor.moveToNext()) {
                    noreads = cursor.getInt(0);
                }
                cursor.close();
            } catch (DbException e) {
                Logger.logException(e);
            }
        }
        return noreads;
    }

    public ChatSession getSession(String sessionId) {
        ChatSession cs = null;
        boolean sessionExist = ChatUtils.tableExists(db, tableName);
        if (sessionExist) {
            try {
                // Unlike the list methods, xUtils maps the row to the entity, and status is not
                // filtered, so hidden sessions are returned too. Null comes back when the table is
                // missing, no row matches or the query throws.
                cs = db.selector(ChatSession.class).where("sessionid", "=", sessionId).findFirst();
                if (cs != null) {
                    PrivateChatMsgDao pcmDao = new PrivateChatMsgDao(context, UserSession.getInstance().getUser().getUidInt());
                    cs.setPrivateChatMsg(pcmDao.findLatestMessage(sessionId,cs.getType()));
                }
            } catch (DbException e) {
                e.printStackTrace();
                Logger.logException(e);
            }
        }
        return cs;
    }

    /**
     * Resets the stored count to 0 and refreshes the badge. Failures are only printed, so callers
     * cannot tell whether the write happened.
     */
    public void markRead(String sessionId) {
        try {
            WhereBuilder wb = WhereBuilder.b("sessionid", "=", sessionId);
            KeyValue kv = new KeyValue("noreads", 0);
            db.update(ChatSession.class, wb, kv);
            ChatUtils.updateBadgeCount(context);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes only the session row; message rows are not touched here. Deleting an absent
     * sessionid still returns true.
     */
    public boolean deleteSession(String sessionid) {
        WhereBuilder wb = WhereBuilder.b("sessionid","=",sessionid);
        boolean ret = true;
        try {
            db.delete(ChatSession.class,wb);
            ChatUtils.updateBadgeCount(context);
        } catch (DbException e) {
            e.printStackTrace();
            ret = false;
        }
        return  ret;
    }
}
