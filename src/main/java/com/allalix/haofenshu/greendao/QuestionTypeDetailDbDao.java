/*
 * Persists ExamScore objects as rows of a five-column SQLite table keyed by the Long _id, through
 * greenDAO's AbstractDao. Writes go from the entity's getters through bindValues into statement
 * indexes 1 to 5. Reads go from cursor offsets 0 to 4 into a new entity, or into an existing one
 * through setters. The column order in createTable, the Property ordinals, the bind indexes and
 * the read offsets must stay aligned.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTION_TYPE_DETAIL_DB".
 * Rows are ExamScore entities; columns held in a differently named member (column=member):
 * paperId=name, questionType=code, score=min, realScore=max.
*/
public class QuestionTypeDetailDbDao extends AbstractDao<ExamScore, Long> {

    /**
     * Must equal the quoted name in the SQL below, which repeats it literally rather than using
     * this constant.
     */
    public static final String TABLENAME = "QUESTION_TYPE_DETAIL_DB";

    /**
     * Properties of entity ExamScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PaperId = new Property(1, String.class, "paperId", false, "PAPER_ID");
        public final static Property QuestionType = new Property(2, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property Score = new Property(3, Float.class, "score", false, "SCORE");
        public final static Property RealScore = new Property(4, Float.class, "realScore", false, "REAL_SCORE");
    };


    public QuestionTypeDetailDbDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionTypeDetailDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCORE and REAL_SCORE are REAL for Float members, and every column except _id may hold
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_TYPE_DETAIL_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAPER_ID\" TEXT," + // 1: paperId
                "\"QUESTION_TYPE\" TEXT," + // 2: questionType
                "\"SCORE\" REAL," + // 3: score
                "\"REAL_SCORE\" REAL);"); // 4: realScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_TYPE_DETAIL_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExamScore entity) {
        // The statement is reused, so clearing keeps a null field from inheriting the previous
        // entity's value; it goes in as SQL NULL instead.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paperId = entity.getName();
        if (paperId != null) {
            stmt.bindString(2, paperId);
        }
 
        String questionType = entity.getCode();
        if (questionType != null) {
            stmt.bindString(3, questionType);
        }
 
        // Both Float values widen to double: 100f is stored as 100.0 and read back by getFloat as
        // 100f.
        Float score = entity.getMin();
        if (score != null) {
            stmt.bindDouble(4, score);
        }
 
        Float realScore = entity.getMax();
        if (realScore != null) {
            stmt.bindDouble(5, realScore);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at offset gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamScore readEntity(Cursor cursor, int offset) {
        // With offset 0 the arguments come from columns 0 to 4 in order; any other offset shifts
        // them all by the same amount.
        ExamScore entity = new ExamScore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paperId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionType
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // score
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4) // realScore
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamScore entity, int offset) {
        // Overwrites every field of the given entity, id included, from the same offsets the
        // constructor form reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMin(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setMax(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ExamScore entity, long rowId) {
        // Stores the rowid SQLite assigned on insert as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamScore entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // true makes AbstractDao call updateKeyAfterInsert after each insert, so the entity
        // receives its new id.
        return true;
    }
    
}
