/*
 * Maps Account entities to the ACCOUNT_DB table for greenDAO. The static methods create and drop
 * the table, the read methods turn a cursor row into an Account, and bindValues fills an insert or
 * update statement from one. Column order is fixed as USER_ID, ACCOUNT, PASSWORD, TIME, and the
 * Properties indexes, the cursor offsets and the one-based bind indexes all follow it. The key is
 * the string user id supplied by the caller, so no key is generated on insert.
 */
package com.allalix.haofenshu.account.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class AccountDbDao extends AbstractDao<Account, String> {

    public static final String TABLENAME = "ACCOUNT_DB";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks USER_ID as the primary key; the last argument is the column name
         * used when building queries.
         */
        public final static Property userIdProperty = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property accountProperty = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property passwordProperty = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property timeProperty = new Property(3, Long.class, "time", false, "TIME");
    }

    public AccountDbDao(DaoConfig config) {
        super(config);
    }

    public AccountDbDao(DaoConfig config, AccountDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example createTable(db, true) issues CREATE TABLE IF NOT EXISTS "ACCOUNT_DB" (...),
        // while false makes SQLite fail if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_DB\" (" +
            "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
            "\"ACCOUNT\" TEXT," + // 1: account
            "\"PASSWORD\" TEXT," + // 2: password
            "\"TIME\" INTEGER);"); // 3: time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_DB\"";
        db.execSQL(sql);
    }

    public String readUserId(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 0 the user
        // id comes from column 0; SQL NULL becomes a Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public String getKeyFromEntity(Account entity) {
        return entity != null ? entity.getUserId() : null;
    }

    /**
     * The SQLite rowId is ignored because the key is the text user id, which is set before the
     * insert.
     */
    protected String getKeyAfterInsert(Account entity, long rowId) {
        return entity.getUserId();
    }

    public void readEntityInto(Cursor cursor, Account entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return readUserId(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Account entity, long rowId) {
        return getKeyAfterInsert((Account) entity, rowId);
    }

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        return readAccount(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public String getKey(Account entity) {
        return getKeyFromEntity((Account) entity);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        readEntityInto(cursor, (Account) entity, offset);
    }

    protected void bindEntity(SQLiteStatement stmt, Account entity) {
        // The statement is reused, so it is cleared first. Each null field skips its bind and goes
        // in as SQL NULL, not as a value left over from the previous entity.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            // Bind indexes are one-based, so userId goes to 1 while the cursor reads it from
            // offset + 0.
            stmt.bindString(1, userId);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
    }

    public Account readAccount(Cursor cursor, int offset) {
        // Builds a fresh Account through the four-argument constructor; readEntityInto applies the
        // same column reads to an existing object.
        Account entity = new Account(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            // password
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)      // time
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        bindEntity(stmt, (Account) entity);
    }
}
