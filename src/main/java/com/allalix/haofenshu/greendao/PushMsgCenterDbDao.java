/*
 * Persists ExamPaper objects as rows of a ten-column SQLite table, with greenDAO's AbstractDao
 * supplying query, insert, update and delete on top of the hooks defined here. Writes go from
 * entity getters through bindValues to statement indexes 1 to 10. Reads go from cursor offsets 0
 * to 9 through readEntity into constructor arguments or setters. After an insert,
 * updateKeyAfterInsert stores the new rowid in the entity, and getKey then returns it for later
 * key-based calls.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PUSH_MSG_CENTER_DB".
 * Rows are ExamPaper entities; columns held in a differently named member (column=member):
 * msgId=name, title=code, type=subject, url=grade, ts=timestamp, showType=sortOrder,
 * notifyCmd=remark, read=status, version=content.
*/
public class PushMsgCenterDbDao extends AbstractDao<ExamPaper, Long> {

    public static final String TABLENAME = "PUSH_MSG_CENTER_DB";

    /**
     * Properties of entity ExamPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * These Property fields have lower-case names, so query code refers to them as
         * Properties.msgId, Properties.ts and so on.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property msgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property url = new Property(4, String.class, "url", false, "URL");
        /**
         * ts is a Long held in an INTEGER column, so its full 64-bit range is stored without
         * narrowing.
         */
        public final static Property ts = new Property(5, Long.class, "ts", false, "TS");
        public final static Property showType = new Property(6, Integer.class, "showType", false, "SHOW_TYPE");
        public final static Property notifyCmd = new Property(7, String.class, "notifyCmd", false, "NOTIFY_CMD");
        public final static Property read = new Property(8, Integer.class, "read", false, "READ");
        public final static Property version = new Property(9, String.class, "version", false, "VERSION");
    };


    public PushMsgCenterDbDao(DaoConfig config) {
        super(config);
    }
    
    public PushMsgCenterDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Ten columns, ordinals 0 to 9. The Property ordinals above, the bind indexes (ordinal +
        // 1) and the readEntity offsets all follow this listing order.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MSG_CENTER_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" TEXT," + // 3: type
                "\"URL\" TEXT," + // 4: url
                "\"TS\" INTEGER," + // 5: ts
                "\"SHOW_TYPE\" INTEGER," + // 6: showType
                "\"NOTIFY_CMD\" TEXT," + // 7: notifyCmd
                "\"READ\" INTEGER," + // 8: read
                "\"VERSION\" TEXT);"); // 9: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Drops every stored row. ifExists true avoids an SQLException when the table was never
        // created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MSG_CENTER_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExamPaper entity) {
        // Null fields below are skipped rather than bound, so this clear is what turns them into
        // SQL NULL instead of leftovers from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // msgId is ordinal 1, so it binds at index 2.
        String msgId = entity.getName();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String title = entity.getCode();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String type = entity.getSubject();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String url = entity.getGrade();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        // The timestamp stays a Long through bindLong here and getLong on read, so no precision is
        // lost either way.
        Long ts = entity.getTimestamp();
        if (ts != null) {
            stmt.bindLong(6, ts);
        }
 
        Integer showType = entity.getSortOrder();
        if (showType != null) {
            stmt.bindLong(7, showType);
        }
 
        String notifyCmd = entity.getRemark();
        if (notifyCmd != null) {
            stmt.bindString(8, notifyCmd);
        }
 
        // status binds at index 9 as a long. A null status leaves READ as NULL, which readEntity
        // turns back into a null Integer rather than 0.
        Integer read = entity.getStatus();
        if (read != null) {
            stmt.bindLong(9, read);
        }
 
        String version = entity.getContent();
        if (version != null) {
            // The last column, ordinal 9, binds at index 10.
            stmt.bindString(10, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamPaper readEntity(Cursor cursor, int offset) {
        // Argument n comes from offset + n, so the argument order must match the column order.
        // With offset 0, for example, the ts argument is column 5 and the read flag is column 8.
        ExamPaper entity = new ExamPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ts
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // showType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // notifyCmd
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // read
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamPaper entity, int offset) {
        // Refreshes an existing entity in place. Every setter runs, so a column that is NULL in
        // the row clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSortOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ExamPaper entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamPaper entity) {
        // Returns null for a null entity or for one whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // true makes AbstractDao pass the new rowid to updateKeyAfterInsert after each insert.
        return true;
    }
    
}
