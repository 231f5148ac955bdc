/*
 * Maps OtherClassRankDb objects to rows of a six-column SQLite table keyed by the Long _id, with
 * greenDAO's AbstractDao running the queries. createTable and dropTable run the schema SQL.
 * bindValues copies the entity's getters into a prepared statement, and the two readEntity methods
 * build a new entity or refill an existing one from a cursor row. All of these share one column
 * order: Property ordinal n is cursor offset + n and statement index n + 1, so the CREATE listing,
 * Properties, bindValues and both readEntity methods must change together.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ANALYSIS_SUBJECT_DB".
 * Rows are OtherClassRankDb entities; columns held in a differently named member (column=member):
 * paperId=subject, subject=className, realScore=score, visible=rank.
*/
public class AnalysisSubjectDbDao extends AbstractDao<OtherClassRankDb, Long> {

    public static final String TABLENAME = "ANALYSIS_SUBJECT_DB";

    /**
     * Properties of entity OtherClassRankDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property PaperId = new Property(2, String.class, "paperId", false, "PAPER_ID");
        public final static Property Subject = new Property(3, String.class, "subject", false, "SUBJECT");
        public final static Property RealScore = new Property(4, Float.class, "realScore", false, "REAL_SCORE");
        public final static Property Visible = new Property(5, Integer.class, "visible", false, "VISIBLE");
    };


    public AnalysisSubjectDbDao(DaoConfig config) {
        super(config);
    }
    
    public AnalysisSubjectDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL throw an SQLException; with true it does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A row inserted with a NULL _id gets its key from SQLite, and AUTOINCREMENT keeps keys of
        // deleted rows from being handed out again. No other column is NOT NULL, so each may hold
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ANALYSIS_SUBJECT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"PAPER_ID\" TEXT," + // 2: paperId
                "\"SUBJECT\" TEXT," + // 3: subject
                "\"REAL_SCORE\" REAL," + // 4: realScore
                "\"VISIBLE\" INTEGER);"); // 5: visible
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANALYSIS_SUBJECT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OtherClassRankDb entity) {
        // The statement is reused between entities, and null fields below are skipped rather than
        // bound. Clearing first makes them go in as SQL NULL instead of keeping the previous
        // entity's values.
        stmt.clearBindings();
 
        // Parameters are 1-based, so _id (ordinal 0) binds at index 1. A null id leaves it NULL so
        // that SQLite picks the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        String paperId = entity.getSubject();
        if (paperId != null) {
            stmt.bindString(3, paperId);
        }
 
        String subject = entity.getClassName();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        // The Float widens to double for the REAL column: 0.1f is stored as 0.10000000149011612,
        // and getFloat narrows it back to 0.1f.
        Float realScore = entity.getScore();
        if (realScore != null) {
            stmt.bindDouble(5, realScore);
        }
 
        Integer visible = entity.getRank();
        if (visible != null) {
            stmt.bindLong(6, visible);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor: 0 for a plain query, larger
        // when they follow other columns. A NULL _id gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OtherClassRankDb readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset plus its column ordinal, so the constructor's parameter
        // order must match the table's column order. The isNull checks keep stored NULLs as null
        // instead of 0.
        OtherClassRankDb entity = new OtherClassRankDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paperId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // realScore
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // visible
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OtherClassRankDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setRank(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(OtherClassRankDb entity, long rowId) {
        // rowId is the key SQLite assigned on insert; storing it in the entity lets later
        // key-based update and delete calls reach the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OtherClassRankDb entity) {
        // A null entity, or one whose id is null, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // true makes AbstractDao pass the new rowid to updateKeyAfterInsert after each insert, so
        // the entity receives its id.
        return true;
    }
    
}
