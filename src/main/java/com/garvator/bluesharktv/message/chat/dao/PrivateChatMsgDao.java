/*
 * Reads and writes private chat messages in the chatmsg table of the database opened by
 * BaseDbHelper. Reads page through a session newest first, then return each page sorted oldest
 * first with MessageTimeComparator. Writes locate messages by sessionid or uuid. Failures are
 * mostly logged and swallowed: listMessages falls back to an empty list, findLatestMessage to
 * null, and deletes report false, while saveMessage and the status and content updates give no
 * signal at all.
 */
package com.garvator.bluesharktv.message.chat.dao;

import android.content.Context;

import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class PrivateChatMsgDao extends BaseDbHelper<PrivateChatMsg> {
    private final String tableName = "chatmsg";

    public PrivateChatMsgDao(Context context, String sessionid) {
        super(context, sessionid);
    }

    /**
     * pageNum is 1-based. With pageSize 20, page 1 reads the 20 newest messages at offset 0, and
     * page 2 reads the next 20 at offset 20.
     */
    public List<PrivateChatMsg> listMessages(String sessionid, int pageSize, int pageNum) {
        List<PrivateChatMsg> msgList = null;
        if (ChatUtils.tableExists(db, tableName)) {
            try {
                // pages are taken newest first, then returned oldest first
                msgList = db.selector(PrivateChatMsg.class)
                        .where("sessionid", "=", sessionid)
                        .orderBy("time", true).limit(pageSize)
                        .offset((pageNum - 1) * pageSize).
                                findAll();
            } catch (DbException e) {
                Logger.logException(e);
            }
        }
        if (null == msgList) {
            msgList = new ArrayList();
        } else {
            // Sorting by ascending time puts the page in display order. Collections.sort is
            // stable, so messages with equal times keep their newest-first query order.
            Collections.sort(msgList, new MessageTimeComparator(this));
        }
        return msgList;
    }

    /**
     * Returns null when the table is missing, the session has no messages, or the query fails. The
     * content is replaced with ChatUtils.formatMsgSummary only on the returned object; nothing is
     * written back to the database.
     */
    public PrivateChatMsg findLatestMessage(String sessionid, int operation) {
        PrivateChatMsg msg = null;
        if (ChatUtils.tableExists(db, tableName)) {
            try {
                msg = db.selector(PrivateChatMsg.class)
                        .where("sessionid", "=", sessionid)
                        .orderBy("time", true).findFirst();
                if ((msg != null)) {
                    msg.setContent( ChatUtils.formatMsgSummary(msg, operation));
                }
            } catch (DbException e) {
                e.printStackTrace();
                Logger.logException(e);
            }
        }
        return msg;
    }

    /**
     * saveOrUpdate either inserts the message or overwrites the existing row. A null db makes this
     * call a silent no-op.
     */
    public void saveMessage(PrivateChatMsg msg) {
        if (this.db == null) {
            return;
        }
        try {
            this.db.saveOrUpdate(msg);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the delete runs, even if no rows matched the session.
     */
    public boolean deleteBySession(String sessionId) {
        WhereBuilder whereBuilder = WhereBuilder.b("sessionid", "=", sessionId);
        try {
            this.db.delete(PrivateChatMsg.class, whereBuilder);
            return true;
        } catch (DbException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Removes every row with this uuid and returns true even when none existed.
     */
    public boolean deleteByUuid(String uuid) {
        WhereBuilder whereBuilder = WhereBuilder.b("uuid", "=", uuid);
        try {
            this.db.delete(PrivateChatMsg.class, whereBuilder);
            return true;
        } catch (DbException e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Changes only the status column of the rows with this uuid; a DbException is printed and
     * otherwise ignored.
     */
    public void updateStatus(String uuid, int status) {
        try {
            this.db.update(PrivateChatMsg.class, WhereBuilder.b("uuid", "=", uuid),
                    new KeyValue[]{new KeyValue("status", status)});
            return;
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the content column of the rows with this uuid, with the same error handling as
     * updateStatus.
     */
    public void updateContent(String uuid, String content) {
        try {
            this.db.update(PrivateChatMsg.class, WhereBuilder.b("uuid", "=", uuid),
                    new KeyValue[]{new KeyValue("content", content)});
            return;
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
