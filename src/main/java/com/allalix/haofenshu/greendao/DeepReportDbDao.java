/*
 * Stores UniversityTargetDb objects as rows of a seven-column SQLite table keyed by the Long _id,
 * with greenDAO's AbstractDao supplying the operations on top of these hooks. createTable and
 * dropTable manage the schema. bindValues turns an entity into statement parameters in column
 * order, and readEntity turns a cursor row back into either a new entity or an existing one.
 * updateKeyAfterInsert and getKey keep the entity's id and the row key in step after each insert.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DEEP_REPORT_DB".
 * Rows are UniversityTargetDb entities; columns held in a differently named member
 * (column=member): examId=targetName, gradeMaxScore=targetScore, classMaxScore=targetRate,
 * canRaise=year, grade=school, sameLevel=note.
*/
public class DeepReportDbDao extends AbstractDao<UniversityTargetDb, Long> {

    /**
     * The same name is repeated literally in the SQL of createTable and dropTable, so renaming the
     * table means changing all three strings.
     */
    public static final String TABLENAME = "DEEP_REPORT_DB";

    /**
     * Properties of entity UniversityTargetDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals 0 to 6 are the offsets readEntity reads at. The column names in the
         * last argument must match the quoted names in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property GradeMaxScore = new Property(2, Float.class, "gradeMaxScore", false, "GRADE_MAX_SCORE");
        public final static Property ClassMaxScore = new Property(3, Float.class, "classMaxScore", false, "CLASS_MAX_SCORE");
        public final static Property CanRaise = new Property(4, Integer.class, "canRaise", false, "CAN_RAISE");
        public final static Property Grade = new Property(5, String.class, "grade", false, "GRADE");
        public final static Property SameLevel = new Property(6, String.class, "sameLevel", false, "SAME_LEVEL");
    };


    public DeepReportDbDao(DaoConfig config) {
        super(config);
    }
    
    public DeepReportDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Property classes: Float goes to REAL, Integer to INTEGER and
        // String to TEXT. A column added here also needs a Property, a bind and a read at the next
        // ordinal, 7.
        db.execSQL("CREATE TABLE " + constraint + "\"DEEP_REPORT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"GRADE_MAX_SCORE\" REAL," + // 2: gradeMaxScore
                "\"CLASS_MAX_SCORE\" REAL," + // 3: classMaxScore
                "\"CAN_RAISE\" INTEGER," + // 4: canRaise
                "\"GRADE\" TEXT," + // 5: grade
                "\"SAME_LEVEL\" TEXT);"); // 6: sameLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw an SQLException; either way
        // every stored row is gone once the table is dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEEP_REPORT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UniversityTargetDb entity) {
        // Without this reset, a field that is null now would keep whatever value the previous
        // entity bound at that index, because null fields below are skipped rather than bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each value binds at its ordinal + 1; examId is ordinal 1, so it goes to index 2.
        String examId = entity.getTargetName();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        // bindDouble widens the Float. A value such as 2.5f is exact in both types, and one such
        // as 0.1f still reads back through getFloat as the same float.
        Float gradeMaxScore = entity.getTargetScore();
        if (gradeMaxScore != null) {
            stmt.bindDouble(3, gradeMaxScore);
        }
 
        Float classMaxScore = entity.getTargetRate();
        if (classMaxScore != null) {
            stmt.bindDouble(4, classMaxScore);
        }
 
        // The Integer widens to long for bindLong; getInt narrows it back on read without loss,
        // since it started as an int.
        Integer canRaise = entity.getYear();
        if (canRaise != null) {
            stmt.bindLong(5, canRaise);
        }
 
        String grade = entity.getSchool();
        if (grade != null) {
            stmt.bindString(6, grade);
        }
 
        // sameLevel is the last column, ordinal 6, so it binds at index 7.
        String sameLevel = entity.getNote();
        if (sameLevel != null) {
            stmt.bindString(7, sameLevel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UniversityTargetDb readEntity(Cursor cursor, int offset) {
        // Example: if this table's seven columns start at cursor column 3, _id is read at 3 and
        // sameLevel at 9.
        UniversityTargetDb entity = new UniversityTargetDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // gradeMaxScore
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // classMaxScore
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // canRaise
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // grade
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // sameLevel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UniversityTargetDb entity, int offset) {
        // Overwrites every field of an existing entity, the id included, from the same offsets the
        // constructor form reads. A NULL column clears the matching field rather than leaving the
        // old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetScore(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setTargetRate(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setYear(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSchool(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected Long updateKeyAfterInsert(UniversityTargetDb entity, long rowId) {
        // The entity keeps the new rowId as its id. A second plain insert of the same object would
        // bind that id again and fail the primary key constraint.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UniversityTargetDb entity) {
        // A null entity maps to a null key instead of throwing a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // true makes AbstractDao call updateKeyAfterInsert after each insert, so the entity learns
        // its new id.
        return true;
    }
    
}
