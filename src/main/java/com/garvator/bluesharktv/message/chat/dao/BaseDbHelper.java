/*
 * Opens a per-id xUtils SQLite database under the app's "db" files directory and gives subclasses
 * the resulting DbManager through the protected db field. The constructor derives the file name
 * from the id and opens the database at schema version 1. If the disk is full, db stays null, so
 * subclass code that uses db must expect null. save is the generic insert for the subclass's
 * entity type T and returns false in that case.
 */
package com.garvator.bluesharktv.message.chat.dao;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.Logger;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class BaseDbHelper<T> {
    protected DbManager db;

    private String getDbDir(Context context) {
        return FileCacheManager.getInstance().getFilesPath(context, "db");
    }

    private void openDb(Context context ,  String dbName)
    {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName(dbName)
                .setDbDir(new File(getDbDir(context)))
                .setDbVersion(1)
                .setDbUpgradeListener(new DbUpgradex(context, dbName));
        // Only SQLiteFullException is caught; db then stays null and every later save returns
        // false.
        try {
            this.db = x.getDb(daoConfig);
            return;
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, an id whose hashCode is 12345 opens bluesharktv_im_12345_1. Distinct ids with
     * equal hash codes open the same file, and a null id throws NullPointerException.
     */
    public BaseDbHelper(Context context, String id)
    {
        // the database file name is derived from the id's hash code
        openDb(context, "bluesharktv_im_" + String.valueOf(id.hashCode()) + "_" + 1);
    }

    /**
     * Returns false on DbException or when the database could not be opened; other runtime errors propagate.
     */
    public boolean save(T entity)
    {
        if (this.db == null) {
            return false;
        }
        try
        {
            this.db.save(entity);
            return true;
        }
        catch (DbException e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Upgrade hook passed into DaoConfig; it captures the context and name only so it can log
     * them.
     */
    class DbUpgradex
            implements DbManager.DbUpgradeListener
    {
        final String dbName;
        final Context context;

        DbUpgradex(Context context, String dbName) {
            this.dbName = dbName;
            this.context = context;
        }

        /**
         * No migration happens here: the listener only logs the directory, name and old and new
         * versions.
         */
        public void onUpgrade(DbManager manager, int oldVersion, int newVersion)
        {
            Logger.logDebug(" DbUtils.create   " + getDbDir(context) + this.dbName + " " + oldVersion + " " + newVersion);
        }
    }
}
