/*
 * Maps ExamTask objects to rows of the WRONG_SUBJECT_DB table through greenDAO. Column order is
 * fixed once and repeated in four places: the Properties ordinals 0 to 3, the CREATE TABLE column
 * list, the cursor offsets in the read methods and the bind positions (ordinal plus one) in
 * bindValues. The SUBJECT, NO_REVIEW and RANK columns carry ExamTask's name, sortOrder and remark
 * values, and _id carries its id.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WRONG_SUBJECT_DB".
*/
public class WrongSubjectDbDao extends AbstractDao<ExamTask, Long> {

    public static final String TABLENAME = "WRONG_SUBJECT_DB";

    /**
     * Properties of entity ExamTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinals must match the table's column order.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property subject = new Property(1, String.class, "subject", false, "SUBJECT");
        public final static Property noReview = new Property(2, Integer.class, "noReview", false, "NO_REVIEW");
        public final static Property rank = new Property(3, String.class, "rank", false, "RANK");
    };


    /**
     * Constructor without a session, for use apart from DaoSession.
     */
    public WrongSubjectDbDao(DaoConfig config) {
        super(config);
    }
    
    public WrongSubjectDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns the create into a no-op when the table is already there, instead of
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"WRONG_SUBJECT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUBJECT\" TEXT," + // 1: subject
                "\"NO_REVIEW\" INTEGER," + // 2: noReview
                "\"RANK\" TEXT);"); // 3: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRONG_SUBJECT_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExamTask entity, int offset) {
        // offset marks where this table's columns start in the cursor, e.g. 0 for a plain query;
        // each isNull check keeps SQL NULL as null, since getLong and getInt would return 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // subject
        // NO_REVIEW is read with getInt and stored through setSortOrder.
        entity.setSortOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)); // noReview
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // rank
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset as id in readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExamTask readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id, then the SUBJECT, NO_REVIEW and RANK
        // values.
        ExamTask entity = new ExamTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subject
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // noReview
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // rank
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExamTask entity) {
        // The compiled statement can be reused, so old bindings are cleared first; a field skipped
        // below as null is then bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String subject = entity.getName();
        if (subject != null) {
            stmt.bindString(2, subject);
        }
 
        Integer noReview = entity.getSortOrder();
        if (noReview != null) {
            // The Integer is widened to long; SQLite stores both as INTEGER.
            stmt.bindLong(3, noReview);
        }
 
        String rank = entity.getRemark();
        if (rank != null) {
            stmt.bindString(4, rank);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ExamTask entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite existing rows.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExamTask entity, long rowId) {
        // Copies the assigned rowid back into the entity, e.g. inserting into a fresh table with a
        // null id gives rowId 1, and entity.getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
}
