/*
 * Entry point to the greenDAO account database. It registers AccountDbDao under schema version 1,
 * creates and drops the ACCOUNT_DB table, and hands out AccountDaoSession objects that share its
 * database and DAO config map. The nested OpenHelper creates the table on first open.
 * DevOpenHelper handles a version change by dropping and recreating the table, so stored rows are
 * lost on upgrade.
 */
package com.allalix.haofenshu.account.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class AccountDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to SQLiteOpenHelper; raising it makes SQLiteOpenHelper call
     * onUpgrade on existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AccountDbDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AccountDbDao.dropTable(db, ifExists);
    }

    public AccountDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering fills daoConfigMap, which each AccountDaoSession constructor looks up by
        // AccountDbDao.class.
        registerDaoClass(AccountDbDao.class);
    }

    public AccountDaoSession createSession() {
        // Default sessions use a session-wide identity scope, which caches loaded entities for the
        // life of the session.
        return new AccountDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public AccountDaoSession createSession(final IdentityScopeType type) {
        return new AccountDaoSession(db, type, daoConfigMap);
    }

    @Override public AccountDaoSession newSession() {
        return createSession();
    }

    @Override public AccountDaoSession newSession(final IdentityScopeType type) {
        return createSession(type);
    }

    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override public void onCreate(final SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion +
                " by dropping all tables");
            // Passing true tolerates a missing table, then onCreate rebuilds it with ifNotExists
            // false since the table is gone by then.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
