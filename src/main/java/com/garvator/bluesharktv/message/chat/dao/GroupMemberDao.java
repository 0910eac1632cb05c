/*
 * Stores and reads group chat members in the chatgroupmember table, keyed by session id and member
 * id (mid). saveMember works as an upsert: it looks up an existing name with queryMemberName,
 * inserts a new row when none is found, and otherwise updates name and identity on matching rows.
 * The read methods first check that the table exists through ChatUtils.tableExists. findMember
 * falls back to an empty member and findMembers to an empty list, so neither returns null.
 * queryMemberName returns an empty string when nothing is found.
 */
package com.garvator.bluesharktv.message.chat.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.entity.ChatGroupMember;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class GroupMemberDao extends BaseDbHelper<ChatGroupMember> {
    private final String tableName = "chatgroupmember";

    public GroupMemberDao(Context context, String id) {
        super(context, id);
    }

    public void saveMember(String sessionid, String name, String mid, String identity) {
        // Any exception from the lookup, insert or update is caught and logged, so the caller gets
        // no signal that saving failed.
        try {

            String queryName = queryMemberName(sessionid, mid);
            // identity defaults to 1 when it is null or not a number; for example, "2" stores 2
            // and "abc" stores 1.
            int iden = 1;
            try {
                iden = Integer.parseInt(identity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A missing table, a missing row, or a stored empty or null name all take the insert
            // path. A member whose stored name is empty is therefore inserted again rather than
            // updated.
            if (TextUtils.isEmpty(queryName)) {
                ChatGroupMember groupMember = new ChatGroupMember();
                groupMember.setMid(mid);
                groupMember.setName(name);
                groupMember.setSessionid(sessionid);
                groupMember.setIdentity(iden);
                this.db.save(groupMember);
                return;
            }
            // Updates every row matching this sessionid and mid, writing both the name and the
            // parsed identity.
            this.db.update(ChatGroupMember.class,
                    WhereBuilder.b("sessionid", "=", sessionid).
                            and("mid", "=", mid),
                    new KeyValue[]{new KeyValue("name", name)
                            , new KeyValue("identity", iden)});
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Bind arguments go through String.valueOf, so a null sessionid or mid is matched as the text
     * "null". Only the first returned row's name is read. Returns an empty string when the table
     * is missing, nothing matches, or the query throws DbException.
     */
    public String queryMemberName(String sessionid, String mid) {
        String str = "";
        if (!ChatUtils.tableExists(db, tableName)) {
            return str;
        }
        try {
            SqlInfo sqlInfo = new SqlInfo(
                    "select name from "
                            + tableName
                            + " where sessionid = ? and mid = ?");
            sqlInfo.addBindArg(new KeyValue("sessionid", String.valueOf(sessionid)));
            sqlInfo.addBindArg(new KeyValue("mid", String.valueOf(mid)));
            Cursor cursor = this.db.execQuery(sqlInfo);
            if (cursor.moveToNext()) {
                str = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * orderBy with true sorts by id descending, so when several rows match, the one with the
     * highest id is returned.
     */
    public ChatGroupMember findMember(String sessionid, String mid) {
        ChatGroupMember member = null;
        if (ChatUtils.tableExists(db, tableName)) {
            try {
                member = db.selector(ChatGroupMember.class)
                        .where("sessionid", "=", sessionid)
                        .and("mid", "=", mid).
                                orderBy("id", true).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // An empty ChatGroupMember is returned for no match, a missing table or a query error, and
        // callers cannot tell these cases apart.
        if (null==member){ member = new ChatGroupMember(); }
        return member;
    }

    /**
     * Returns every row for the sessionid and mid pair in the order the query yields them; the
     * list is empty on a missing table or a DbException.
     */
    public List<ChatGroupMember> findMembers(String sessionid, String mid) {
        List list = null;
        if (ChatUtils.tableExists(db, tableName)) {
            try {
                list = db.selector(ChatGroupMember.class)
                        .where("sessionid", "=", sessionid)
                        .and("mid", "=", mid).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (null==list) list = new ArrayList();
        return list;
    }
}
