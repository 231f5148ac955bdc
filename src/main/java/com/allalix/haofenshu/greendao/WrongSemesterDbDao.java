/*
 * Stores ExamClass objects in the five-column WRONG_SEMESTER_DB SQLite table for greenDAO's
 * AbstractDao, which runs the SQL and calls these overrides. bindValues writes members into
 * 1-based statement parameters 1 to 5, and readEntity restores them from 0-based cursor columns
 * offset to offset + 4. updateKeyAfterInsert hands the new row id back to the entity. Properties,
 * createTable, bindValues and readEntity share one column order and must change together.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WRONG_SEMESTER_DB".
 * Rows are ExamClass entities; columns held in a differently named member (column=member):
 * subject=name, name=code, wrongNum=rank, reviewNum=count.
*/
public class WrongSemesterDbDao extends AbstractDao<ExamClass, Long> {

    public static final String TABLENAME = "WRONG_SEMESTER_DB";

    /**
     * Properties of entity ExamClass.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 equal the column positions and readEntity's offsets; the last argument
         * is the SQL column name used by QueryBuilder.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subject = new Property(1, String.class, "subject", false, "SUBJECT");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property WrongNum = new Property(3, Integer.class, "wrongNum", false, "WRONG_NUM");
        public final static Property ReviewNum = new Property(4, Integer.class, "reviewNum", false, "REVIEW_NUM");
    };


    public WrongSemesterDbDao(DaoConfig config) {
        super(config);
    }
    
    public WrongSemesterDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WRONG_SEMESTER_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUBJECT\" TEXT," + // 1: subject
                "\"NAME\" TEXT," + // 2: name
                "\"WRONG_NUM\" INTEGER," + // 3: wrongNum
                "\"REVIEW_NUM\" INTEGER);"); // 4: reviewNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRONG_SEMESTER_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExamClass entity) {
        // The compiled statement is reused, and clearing resets every parameter to NULL, so
        // members skipped below as null are stored as NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String subject = entity.getName();
        if (subject != null) {
            stmt.bindString(2, subject);
        }
 
        String name = entity.getCode();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        // For example, rank 4 with a null count binds 4 at parameter 4 and leaves parameter 5
        // NULL, so REVIEW_NUM is stored as NULL and read back as null.
        Integer wrongNum = entity.getRank();
        if (wrongNum != null) {
            stmt.bindLong(4, wrongNum);
        }
 
        Integer reviewNum = entity.getCount();
        if (reviewNum != null) {
            stmt.bindLong(5, reviewNum);
        }
    }

    /**
     * offset marks this table's first column in the cursor; a NULL _id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamClass readEntity(Cursor cursor, int offset) {
        ExamClass entity = new ExamClass( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subject
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // wrongNum
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // reviewNum
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance using the same offsets and getters as the constructor-based
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, ExamClass entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /**
     * The insert's row id becomes the entity's id, so later updates find the row.
     */
    @Override
    protected Long updateKeyAfterInsert(ExamClass entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamClass entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true reports that ExamClass instances may be changed in place.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
