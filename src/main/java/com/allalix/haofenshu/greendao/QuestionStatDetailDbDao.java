/*
 * Persists ExamAnswer objects as rows of a fourteen-column SQLite table keyed by the Long _id, on
 * top of greenDAO's AbstractDao. createTable and dropTable handle the schema. bindValues copies
 * the entity's getters into statement indexes 1 to 14, and the two readEntity methods read cursor
 * offsets 0 to 13 into a new or an existing entity. Positions are the contract between these
 * methods: Property ordinal n, entry n of the CREATE listing, bind index n + 1 and cursor offset +
 * n all name the same column. Besides _id, nine columns are numeric: seven REAL for Float members
 * and two INTEGER for Integer members.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTION_STAT_DETAIL_DB".
 * Rows are ExamAnswer entities; columns held in a differently named member (column=member):
 * paperId=name, questionId=code, name=subject, questionType=grade, classNum=level,
 * classScore=score, gradeNum=rank, gradeScore=ratio, score=weight, realScore=offset,
 * mineScoreRate=average, classScoreRate=deviation, gradeScoreRate=bonus.
*/
public class QuestionStatDetailDbDao extends AbstractDao<ExamAnswer, Long> {

    public static final String TABLENAME = "QUESTION_STAT_DETAIL_DB";

    /**
     * Properties of entity ExamAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; its Long class matches the DAO's key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PaperId = new Property(1, String.class, "paperId", false, "PAPER_ID");
        public final static Property QuestionId = new Property(2, String.class, "questionId", false, "QUESTION_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property QuestionType = new Property(4, String.class, "questionType", false, "QUESTION_TYPE");
        /**
         * Ordinal 5: it binds at index 6 and is read from offset + 5, an Integer in the entity and
         * INTEGER in the table.
         */
        public final static Property ClassNum = new Property(5, Integer.class, "classNum", false, "CLASS_NUM");
        public final static Property ClassScore = new Property(6, Float.class, "classScore", false, "CLASS_SCORE");
        public final static Property GradeNum = new Property(7, Integer.class, "gradeNum", false, "GRADE_NUM");
        public final static Property GradeScore = new Property(8, Float.class, "gradeScore", false, "GRADE_SCORE");
        public final static Property Score = new Property(9, Float.class, "score", false, "SCORE");
        public final static Property RealScore = new Property(10, Float.class, "realScore", false, "REAL_SCORE");
        public final static Property MineScoreRate = new Property(11, Float.class, "mineScoreRate", false, "MINE_SCORE_RATE");
        public final static Property ClassScoreRate = new Property(12, Float.class, "classScoreRate", false, "CLASS_SCORE_RATE");
        /**
         * The highest ordinal, 13. A new column would take ordinal 14, bind index 15 and offset +
         * 14.
         */
        public final static Property GradeScoreRate = new Property(13, Float.class, "gradeScoreRate", false, "GRADE_SCORE_RATE");
    };


    public QuestionStatDetailDbDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionStatDetailDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing table is left as it is. A changed listing here
        // therefore only takes effect after dropTable and a fresh create.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_STAT_DETAIL_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAPER_ID\" TEXT," + // 1: paperId
                "\"QUESTION_ID\" TEXT," + // 2: questionId
                "\"NAME\" TEXT," + // 3: name
                "\"QUESTION_TYPE\" TEXT," + // 4: questionType
                "\"CLASS_NUM\" INTEGER," + // 5: classNum
                "\"CLASS_SCORE\" REAL," + // 6: classScore
                "\"GRADE_NUM\" INTEGER," + // 7: gradeNum
                "\"GRADE_SCORE\" REAL," + // 8: gradeScore
                "\"SCORE\" REAL," + // 9: score
                "\"REAL_SCORE\" REAL," + // 10: realScore
                "\"MINE_SCORE_RATE\" REAL," + // 11: mineScoreRate
                "\"CLASS_SCORE_RATE\" REAL," + // 12: classScoreRate
                "\"GRADE_SCORE_RATE\" REAL);"); // 13: gradeScoreRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // All stored rows go with the table. With ifExists false, a missing table makes execSQL
        // throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_STAT_DETAIL_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExamAnswer entity) {
        // Needed because each null field below is skipped and would otherwise keep the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Columns 1 to 4 are TEXT and bind with bindString at indexes 2 to 5.
        String paperId = entity.getName();
        if (paperId != null) {
            stmt.bindString(2, paperId);
        }
 
        String questionId = entity.getCode();
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
 
        String name = entity.getSubject();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String questionType = entity.getGrade();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
 
        // The Integer widens to long for the INTEGER column CLASS_NUM at index 6.
        Integer classNum = entity.getLevel();
        if (classNum != null) {
            stmt.bindLong(6, classNum);
        }
 
        // Float values widen to double here. For example, 87.5f is stored exactly as 87.5, while
        // 0.3f is stored as 0.30000001192092896 and getFloat reads back 0.3f.
        Float classScore = entity.getScore();
        if (classScore != null) {
            stmt.bindDouble(7, classScore);
        }
 
        Integer gradeNum = entity.getRank();
        if (gradeNum != null) {
            stmt.bindLong(8, gradeNum);
        }
 
        Float gradeScore = entity.getRatio();
        if (gradeScore != null) {
            stmt.bindDouble(9, gradeScore);
        }
 
        Float score = entity.getWeight();
        if (score != null) {
            stmt.bindDouble(10, score);
        }
 
        Float realScore = entity.getOffset();
        if (realScore != null) {
            stmt.bindDouble(11, realScore);
        }
 
        Float mineScoreRate = entity.getAverage();
        if (mineScoreRate != null) {
            stmt.bindDouble(12, mineScoreRate);
        }
 
        Float classScoreRate = entity.getDeviation();
        if (classScoreRate != null) {
            stmt.bindDouble(13, classScoreRate);
        }
 
        Float gradeScoreRate = entity.getBonus();
        if (gradeScoreRate != null) {
            // gradeScoreRate is ordinal 13, the last column, and binds at index 14.
            stmt.bindDouble(14, gradeScoreRate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamAnswer readEntity(Cursor cursor, int offset) {
        // Argument n comes from offset + n, so the fourteen constructor parameters must follow
        // column order. With offset 2, for instance, the last argument reads cursor column 15.
        ExamAnswer entity = new ExamAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paperId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // classNum
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // classScore
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // gradeNum
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // gradeScore
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // score
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // realScore
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // mineScoreRate
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // classScoreRate
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13) // gradeScoreRate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamAnswer entity, int offset) {
        // Updates every field of the given entity from the row, the id included. A NULL column
        // sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setScore(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setRank(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRatio(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setWeight(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setOffset(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setAverage(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setDeviation(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setBonus(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ExamAnswer entity, long rowId) {
        // Gives the inserted entity the rowid SQLite assigned, so later calls can update or delete
        // it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamAnswer entity) {
        // A null entity, or an entity with a null id, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // true makes AbstractDao pass the new rowid to updateKeyAfterInsert after inserts.
        return true;
    }
    
}
