/*
 * Maps ExamSubject objects to the four-column OTHER_CLASS_RANK_DB SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. bindValues fills statement indices 1 to 4 from the entity for
 * writes. readEntity reads cursor columns offset to offset+3 into a new or existing object.
 * Property ordinals, CREATE TABLE order, bind indices and cursor offsets are positional and must
 * change together.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "OTHER_CLASS_RANK_DB".
 * Rows are ExamSubject entities: examId=title, className=code, rank=level (column=member).
*/
public class OtherClassRankDbDao extends AbstractDao<ExamSubject, Long> {

    /**
     * createTable and dropTable spell this name out again rather than using the constant.
     */
    public static final String TABLENAME = "OTHER_CLASS_RANK_DB";

    /**
     * Properties of entity ExamSubject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property ClassName = new Property(2, String.class, "className", false, "CLASS_NAME");
        public final static Property Rank = new Property(3, Integer.class, "rank", false, "RANK");
    };


    public OtherClassRankDbDao(DaoConfig config) {
        super(config);
    }
    
    public OtherClassRankDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A null id on insert lets AUTOINCREMENT assign the next unused rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_CLASS_RANK_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"CLASS_NAME\" TEXT," + // 2: className
                "\"RANK\" INTEGER);"); // 3: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_CLASS_RANK_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExamSubject entity) {
        // Resetting the bindings turns any null field into NULL instead of leaving the previous
        // entity's value in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getTitle feeds EXAM_ID and getCode feeds CLASS_NAME. readEntity mirrors this with
        // setTitle and setCode at ordinals 1 and 2.
        String examId = entity.getTitle();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        String className = entity.getCode();
        if (className != null) {
            stmt.bindString(3, className);
        }
 
        Integer rank = entity.getLevel();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamSubject readEntity(Cursor cursor, int offset) {
        // With offset 0, the columns read are 0 to 3. With offset 5 they are 5 to 8, and rank
        // comes from column 8.
        ExamSubject entity = new ExamSubject(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // className
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamSubject entity, int offset) {
        // NULL cells set fields to null, so no earlier value remains on the entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ExamSubject entity, long rowId) {
        // The id is written back into the object so that getKey can find the row after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamSubject entity) {
        // A null entity, or one without an id, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
