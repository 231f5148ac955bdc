/*
 * Maps AnalysisDetailDb entities to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long id. Properties, createTable, bindValues and both readEntity methods must list
 * the seventeen columns in one order: Property ordinal n is cursor column offset+n and statement
 * parameter n+1. bindValues writes an entity into a reused insert or update statement, and the
 * readEntity methods turn a cursor row back into an entity. updateKeyAfterInsert copies the row id
 * SQLite assigned back into the entity, so later updates and deletes find the row.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ANALYSIS_DETAIL_DB".
 * Rows are AnalysisDetailDb entities; columns held in a differently named member (column=member):
 * questionId=paperId, name=title, picture=examName, type=score, answer=grade, xbAnswer=school,
 * myAnswer=studentName, knowledge=className, score=scoreRate, classNum=rank,
 * classScore=averageRate, classManfen=total, gradeNum=correct, gradeScore=ratio,
 * gradeManfen=level.
*/
public class AnalysisDetailDbDao extends AbstractDao<AnalysisDetailDb, Long> {

    /**
     * Matches the name quoted in the CREATE and DROP statements below; renaming one without the
     * others leaves them pointing at different tables.
     */
    public static final String TABLENAME = "ANALYSIS_DETAIL_DB";

    /**
     * Properties of entity AnalysisDetailDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in the _id column; while it is null, inserting lets SQLite
         * choose the id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subject = new Property(1, String.class, "subject", false, "SUBJECT");
        public final static Property QuestionId = new Property(2, String.class, "questionId", false, "QUESTION_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Picture = new Property(4, String.class, "picture", false, "PICTURE");
        /**
         * The Class given to each Property must match the getter type used in bindValues and the
         * cursor read in readEntity: Integer pairs with bindLong and getInt, Float with bindDouble
         * and getFloat, String with bindString and getString.
         */
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Answer = new Property(6, String.class, "answer", false, "ANSWER");
        public final static Property XbAnswer = new Property(7, String.class, "xbAnswer", false, "XB_ANSWER");
        public final static Property MyAnswer = new Property(8, String.class, "myAnswer", false, "MY_ANSWER");
        public final static Property Knowledge = new Property(9, String.class, "knowledge", false, "KNOWLEDGE");
        public final static Property Score = new Property(10, Float.class, "score", false, "SCORE");
        public final static Property ClassNum = new Property(11, Integer.class, "classNum", false, "CLASS_NUM");
        public final static Property ClassScore = new Property(12, Float.class, "classScore", false, "CLASS_SCORE");
        public final static Property ClassManfen = new Property(13, Integer.class, "classManfen", false, "CLASS_MANFEN");
        public final static Property GradeNum = new Property(14, Integer.class, "gradeNum", false, "GRADE_NUM");
        public final static Property GradeScore = new Property(15, Float.class, "gradeScore", false, "GRADE_SCORE");
        public final static Property GradeManfen = new Property(16, Integer.class, "gradeManfen", false, "GRADE_MANFEN");
    };


    /**
     * Hands the table's configuration to AbstractDao; the second constructor also passes the
     * owning DaoSession.
     */
    public AnalysisDetailDbDao(DaoConfig config) {
        super(config);
    }
    
    public AnalysisDetailDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor offsets used by readKey and readEntity;
        // AUTOINCREMENT makes SQLite assign ids larger than any it has used before, so ids of
        // deleted rows are never handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"ANALYSIS_DETAIL_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUBJECT\" TEXT," + // 1: subject
                "\"QUESTION_ID\" TEXT," + // 2: questionId
                "\"NAME\" TEXT," + // 3: name
                "\"PICTURE\" TEXT," + // 4: picture
                "\"TYPE\" INTEGER," + // 5: type
                "\"ANSWER\" TEXT," + // 6: answer
                "\"XB_ANSWER\" TEXT," + // 7: xbAnswer
                "\"MY_ANSWER\" TEXT," + // 8: myAnswer
                "\"KNOWLEDGE\" TEXT," + // 9: knowledge
                "\"SCORE\" REAL," + // 10: score
                "\"CLASS_NUM\" INTEGER," + // 11: classNum
                "\"CLASS_SCORE\" REAL," + // 12: classScore
                "\"CLASS_MANFEN\" INTEGER," + // 13: classManfen
                "\"GRADE_NUM\" INTEGER," + // 14: gradeNum
                "\"GRADE_SCORE\" REAL," + // 15: gradeScore
                "\"GRADE_MANFEN\" INTEGER);"); // 16: gradeManfen
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANALYSIS_DETAIL_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AnalysisDetailDb entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field
        // skipped below then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Parameters are 1-based, so column offset n binds as parameter n+1; a null id is left
        // unbound, and an insert then gets a new AUTOINCREMENT id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(2, subject);
        }
 
        // Each local keeps the column's name while its value comes from the entity member that
        // fills that column, here getPaperId for QUESTION_ID.
        String questionId = entity.getPaperId();
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
 
        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String picture = entity.getExamName();
        if (picture != null) {
            stmt.bindString(5, picture);
        }
 
        // Integer values are widened to long for bindLong; a null Integer is skipped and the
        // column stays NULL, not 0.
        Integer type = entity.getScore();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String answer = entity.getGrade();
        if (answer != null) {
            stmt.bindString(7, answer);
        }
 
        String xbAnswer = entity.getSchool();
        if (xbAnswer != null) {
            stmt.bindString(8, xbAnswer);
        }
 
        String myAnswer = entity.getStudentName();
        if (myAnswer != null) {
            stmt.bindString(9, myAnswer);
        }
 
        String knowledge = entity.getClassName();
        if (knowledge != null) {
            stmt.bindString(10, knowledge);
        }
 
        // Float values are widened to double for the REAL column, so 0.85f binds as about
        // 0.8500000238, and getFloat narrows it back to 0.85f.
        Float score = entity.getScoreRate();
        if (score != null) {
            stmt.bindDouble(11, score);
        }
 
        Integer classNum = entity.getRank();
        if (classNum != null) {
            stmt.bindLong(12, classNum);
        }
 
        Float classScore = entity.getAverageRate();
        if (classScore != null) {
            stmt.bindDouble(13, classScore);
        }
 
        Integer classManfen = entity.getTotal();
        if (classManfen != null) {
            stmt.bindLong(14, classManfen);
        }
 
        Integer gradeNum = entity.getCorrect();
        if (gradeNum != null) {
            stmt.bindLong(15, gradeNum);
        }
 
        Float gradeScore = entity.getRatio();
        if (gradeScore != null) {
            stmt.bindDouble(16, gradeScore);
        }
 
        // Parameter 17 is the last of the seventeen columns; adding a column needs a bind here, an
        // entry in createTable, a Property and a matching argument and setter in both readEntity
        // methods.
        Integer gradeManfen = entity.getLevel();
        if (gradeManfen != null) {
            stmt.bindLong(17, gradeManfen);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; the isNull check gives a null key
        // where getLong alone would return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AnalysisDetailDb readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+16 in constructor order; each
        // isNull check turns NULL into a null boxed value, since getInt or getFloat alone would
        // yield 0. offset lets the columns start partway through a cursor row.
        AnalysisDetailDb entity = new AnalysisDetailDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subject
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picture
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answer
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // xbAnswer
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // myAnswer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // knowledge
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // score
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // classNum
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // classScore
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // classManfen
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // gradeNum
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // gradeScore
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // gradeManfen
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AnalysisDetailDb entity, int offset) {
        // Refills an existing entity in place from the same columns, so an instance already held
        // elsewhere sees the stored values; each setter pairs with the getter that bindValues
        // reads for that column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubject(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaperId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExamName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Column 5 feeds setScore, the member whose getter bindValues writes to parameter 6, so a
        // row read back here matches what was written.
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGrade(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSchool(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStudentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClassName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScoreRate(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAverageRate(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setTotal(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCorrect(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRatio(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setLevel(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    @Override
    protected Long updateKeyAfterInsert(AnalysisDetailDb entity, long rowId) {
        // Receives the row id SQLite assigned on insert, e.g. 42, and stores it in the entity so
        // later update and delete calls find that row; the returned value becomes the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AnalysisDetailDb entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the DAO update existing rows for these entities, not only insert and delete
        // them.
        return true;
    }
    
}
