/*
 * Maps ExamRankDb entities to a ten-column SQLite table through greenDAO's AbstractDao, keyed by
 * an auto-assigned Long id. Property ordinals, the CREATE column list, bind parameters (ordinal
 * plus one) and cursor offsets share one order. bindValues writes an entity's values into a reused
 * statement, both readEntity methods rebuild or refill an entity from a cursor row, and
 * updateKeyAfterInsert copies the new row id back. Besides text and REAL columns it has one
 * Boolean, held as INTEGER 0 or 1.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ANALYSIS_QUESTION_DB".
 * Rows are ExamRankDb entities; columns held in a differently named member (column=member):
 * subject=examName, paperId=subject, name=grade, realScore=rank, isWrong=published,
 * questionId=createTime, picture=updateTime.
*/
public class AnalysisQuestionDbDao extends AbstractDao<ExamRankDb, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ANALYSIS_QUESTION_DB";

    /**
     * Properties of entity ExamRankDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property PaperId = new Property(3, String.class, "paperId", false, "PAPER_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Score = new Property(5, Float.class, "score", false, "SCORE");
        public final static Property RealScore = new Property(6, Float.class, "realScore", false, "REAL_SCORE");
        /**
         * Boolean property backed by an INTEGER column: true is stored as 1 and false as 0.
         */
        public final static Property IsWrong = new Property(7, Boolean.class, "isWrong", false, "IS_WRONG");
        public final static Property QuestionId = new Property(8, String.class, "questionId", false, "QUESTION_ID");
        public final static Property Picture = new Property(9, String.class, "picture", false, "PICTURE");
    };


    public AnalysisQuestionDbDao(DaoConfig config) {
        super(config);
    }
    
    public AnalysisQuestionDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ten columns follow ordinal order; IS_WRONG is INTEGER because SQLite has no boolean
        // type.
        db.execSQL("CREATE TABLE " + constraint + "\"ANALYSIS_QUESTION_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"PAPER_ID\" TEXT," + // 3: paperId
                "\"NAME\" TEXT," + // 4: name
                "\"SCORE\" REAL," + // 5: score
                "\"REAL_SCORE\" REAL," + // 6: realScore
                "\"IS_WRONG\" INTEGER," + // 7: isWrong
                "\"QUESTION_ID\" TEXT," + // 8: questionId
                "\"PICTURE\" TEXT);"); // 9: picture
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANALYSIS_QUESTION_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExamRankDb entity) {
        // The statement is reused, so clearing first keeps a null field below as NULL instead of
        // the previous entity's value.
        stmt.clearBindings();
 
        // Parameters are 1-based; a null id is left unbound so an insert gets a new AUTOINCREMENT
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        String subject = entity.getExamName();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String paperId = entity.getSubject();
        if (paperId != null) {
            stmt.bindString(4, paperId);
        }
 
        String name = entity.getGrade();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        // Float values are widened to double for the REAL columns and narrowed back with getFloat
        // on read.
        Float score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(6, score);
        }
 
        // getRank returns a Float, so it is bound with bindDouble into the REAL column; rank
        // 12.0f, for example, binds as 12.0.
        Float realScore = entity.getRank();
        if (realScore != null) {
            stmt.bindDouble(7, realScore);
        }
 
        // A non-null Boolean binds as 1L or 0L; null leaves the column NULL, which reads back as
        // null rather than false.
        Boolean isWrong = entity.getPublished();
        if (isWrong != null) {
            stmt.bindLong(8, isWrong ? 1L: 0L);
        }
 
        String questionId = entity.getCreateTime();
        if (questionId != null) {
            stmt.bindString(9, questionId);
        }
 
        String picture = entity.getUpdateTime();
        if (picture != null) {
            stmt.bindString(10, picture);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamRankDb readEntity(Cursor cursor, int offset) {
        // Rebuilds an entity from columns offset through offset+9; for column 7, a stored 1 reads
        // back as true, 0 as false, and NULL stays null, keeping three states.
        ExamRankDb entity = new ExamRankDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paperId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // score
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // realScore
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isWrong
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // questionId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // picture
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamRankDb entity, int offset) {
        // Refills an existing entity in place, each setter pairing with the getter bindValues
        // reads for the same column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExamName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setRank(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        // Decodes column 7 the same way as the constructor path: NULL gives null, and any nonzero
        // value, e.g. 2, gives true.
        entity.setPublished(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ExamRankDb entity, long rowId) {
        // Stores the row id SQLite assigned on insert in the entity, so later updates and deletes
        // find that row; the return value becomes the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamRankDb entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the DAO update existing rows, not only insert and delete them.
        return true;
    }
    
}
