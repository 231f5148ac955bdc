/*
 * Maps WrongSemesterDb entities to a four-column SQLite table through greenDAO's AbstractDao,
 * keyed by an auto-assigned Long id. Property ordinals, the CREATE column list, bind parameters
 * (ordinal plus one) and cursor offsets all follow one order. Because of that shared order, a row
 * written by bindValues reads back through readEntity into the same members, and
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ANALYSIS_EXAM_DB".
 * Rows are WrongSemesterDb entities; columns held in a differently named member (column=member):
 * examId=semester, type=score, time=rank.
*/
public class AnalysisExamDbDao extends AbstractDao<WrongSemesterDb, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ANALYSIS_EXAM_DB";

    /**
     * Properties of entity WrongSemesterDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    };


    public AnalysisExamDbDao(DaoConfig config) {
        super(config);
    }
    
    public AnalysisExamDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Three data columns follow the AUTOINCREMENT key; their order sets the offsets readEntity
        // uses, offset+1 to offset+3.
        db.execSQL("CREATE TABLE " + constraint + "\"ANALYSIS_EXAM_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"TYPE\" INTEGER," + // 2: type
                "\"TIME\" TEXT);"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANALYSIS_EXAM_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WrongSemesterDb entity) {
        // Clearing first stops a skipped null field from inheriting the previous entity's binding
        // on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String examId = entity.getSemester();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        // The Integer from getScore goes into the INTEGER TYPE column via bindLong; a null leaves
        // it NULL.
        Integer type = entity.getScore();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String time = entity.getRank();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WrongSemesterDb readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, id first; a NULL TYPE becomes null rather
        // than the 0 that getInt alone would return.
        WrongSemesterDb entity = new WrongSemesterDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WrongSemesterDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSemester(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScore(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(WrongSemesterDb entity, long rowId) {
        // Writes the id SQLite assigned into the entity, e.g. 7 when the highest id ever used was
        // 6, so later updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WrongSemesterDb entity) {
        // A null entity gives a null key.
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
