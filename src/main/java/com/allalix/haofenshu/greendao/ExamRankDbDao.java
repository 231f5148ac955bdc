/*
 * Maps ExamDetail objects to and from rows of the SQLite table EXAM_RANK_DB through the greenDAO
 * AbstractDao base class, which calls the overrides below when it inserts, updates, loads and
 * refreshes entities. Writes go through bindValues, which fills a prepared statement's 25
 * parameters from the entity's getters. Reads go through the two readEntity methods, which pull
 * the same 25 columns from a cursor into either the constructor or the matching setters. Every
 * method depends on one column order: a Property's ordinal, its position in the CREATE TABLE
 * statement, its bind index minus one and its cursor offset are the same number. Adding or moving
 * a column therefore means changing all four places together.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EXAM_RANK_DB".
 * Rows are ExamDetail entities; the class comment of ExamRankCache maps each column to its member.
*/
public class ExamRankDbDao extends AbstractDao<ExamDetail, Long> {

    /**
     * createTable and dropTable spell this same name out literally in their SQL strings, so
     * renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "EXAM_RANK_DB";

    /**
     * Properties of entity ExamDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key, and it maps to the column "_id". The
         * first argument is the ordinal, which is the column's position in the table and in every
         * cursor row this DAO reads.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property examId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property time = new Property(3, String.class, "time", false, "TIME");
        /**
         * The Java type here follows the entity's wrapper type, not the SQL affinity: Float
         * properties are declared REAL in createTable, and Integer properties are declared
         * INTEGER.
         */
        public final static Property realScore = new Property(4, Float.class, "realScore", false, "REAL_SCORE");
        public final static Property score = new Property(5, Float.class, "score", false, "SCORE");
        public final static Property currentClassName = new Property(6, String.class, "currentClassName", false, "CURRENT_CLASS_NAME");
        public final static Property scoreRate = new Property(7, String.class, "scoreRate", false, "SCORE_RATE");
        public final static Property classRank = new Property(8, Integer.class, "classRank", false, "CLASS_RANK");
        public final static Property classAvg = new Property(9, Float.class, "classAvg", false, "CLASS_AVG");
        public final static Property gradeRank = new Property(10, Integer.class, "gradeRank", false, "GRADE_RANK");
        public final static Property gradeAvg = new Property(11, Float.class, "gradeAvg", false, "GRADE_AVG");
        public final static Property classRankChange = new Property(12, Integer.class, "classRankChange", false, "CLASS_RANK_CHANGE");
        public final static Property gradeRankChange = new Property(13, Integer.class, "gradeRankChange", false, "GRADE_RANK_CHANGE");
        public final static Property examName = new Property(14, String.class, "examName", false, "EXAM_NAME");
        public final static Property classStudentNum = new Property(15, Integer.class, "classStudentNum", false, "CLASS_STUDENT_NUM");
        public final static Property gradeStudentNum = new Property(16, Integer.class, "gradeStudentNum", false, "GRADE_STUDENT_NUM");
        /**
         * Stored in an INTEGER column. bindValues writes 1 or 0, and both readers turn any nonzero
         * value back into true.
         */
        public final static Property lastExamExist = new Property(17, Boolean.class, "lastExamExist", false, "LAST_EXAM_EXIST");
        public final static Property realScoreChange = new Property(18, Float.class, "realScoreChange", false, "REAL_SCORE_CHANGE");
        public final static Property gradeRankRate = new Property(19, Float.class, "gradeRankRate", false, "GRADE_RANK_RATE");
        public final static Property classRankRate = new Property(20, Float.class, "classRankRate", false, "CLASS_RANK_RATE");
        public final static Property scoreMedal = new Property(21, Integer.class, "scoreMedal", false, "SCORE_MEDAL");
        public final static Property progressMedal = new Property(22, Integer.class, "progressMedal", false, "PROGRESS_MEDAL");
        public final static Property beatClassRate = new Property(23, Float.class, "beatClassRate", false, "BEAT_CLASS_RATE");
        public final static Property beatGradeRate = new Property(24, Float.class, "beatGradeRate", false, "BEAT_GRADE_RATE");
    };


    /**
     * Used when no DaoSession is involved.
     */
    public ExamRankDbDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but it also passes the session to the base class.
     */
    public ExamRankDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "EXAM_RANK_DB"
        // (...), so calling it on every open leaves an existing table and its rows in place. With
        // false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new, never-reused id when
        // an insert leaves it NULL. The other 24 columns carry no constraints and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_RANK_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"TYPE\" INTEGER," + // 2: type
                "\"TIME\" TEXT," + // 3: time
                "\"REAL_SCORE\" REAL," + // 4: realScore
                "\"SCORE\" REAL," + // 5: score
                "\"CURRENT_CLASS_NAME\" TEXT," + // 6: currentClassName
                "\"SCORE_RATE\" TEXT," + // 7: scoreRate
                "\"CLASS_RANK\" INTEGER," + // 8: classRank
                "\"CLASS_AVG\" REAL," + // 9: classAvg
                "\"GRADE_RANK\" INTEGER," + // 10: gradeRank
                "\"GRADE_AVG\" REAL," + // 11: gradeAvg
                "\"CLASS_RANK_CHANGE\" INTEGER," + // 12: classRankChange
                "\"GRADE_RANK_CHANGE\" INTEGER," + // 13: gradeRankChange
                "\"EXAM_NAME\" TEXT," + // 14: examName
                "\"CLASS_STUDENT_NUM\" INTEGER," + // 15: classStudentNum
                "\"GRADE_STUDENT_NUM\" INTEGER," + // 16: gradeStudentNum
                "\"LAST_EXAM_EXIST\" INTEGER," + // 17: lastExamExist
                "\"REAL_SCORE_CHANGE\" REAL," + // 18: realScoreChange
                "\"GRADE_RANK_RATE\" REAL," + // 19: gradeRankRate
                "\"CLASS_RANK_RATE\" REAL," + // 20: classRankRate
                "\"SCORE_MEDAL\" INTEGER," + // 21: scoreMedal
                "\"PROGRESS_MEDAL\" INTEGER," + // 22: progressMedal
                "\"BEAT_CLASS_RATE\" REAL," + // 23: beatClassRate
                "\"BEAT_GRADE_RATE\" REAL);"); // 24: beatGradeRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail. A successful drop
        // deletes every stored row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_RANK_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExamDetail entity) {
        // The base class may reuse one compiled statement for many entities. Clearing first makes
        // each null field below, which binds nothing, go in as SQL NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite picks the key and updateKeyAfterInsert
        // copies it back. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indices are 1-based, one more than the Property ordinal: EXAM_ID, ordinal 1, takes
        // parameter 2. Its value comes from getTitle and is restored in readEntity by setTitle.
        // Column names and accessor names differ throughout this method, so the pairing holds only
        // by position.
        String examId = entity.getTitle();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        Integer type = entity.getGrade();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String time = entity.getSubject();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        Float realScore = entity.getScore();
        if (realScore != null) {
            // The Float is widened to double for binding and narrowed again by getFloat when read,
            // so the stored value comes back exactly as it went in.
            stmt.bindDouble(5, realScore);
        }
 
        Float score = entity.getFullScore();
        if (score != null) {
            stmt.bindDouble(6, score);
        }
 
        String currentClassName = entity.getExamName();
        if (currentClassName != null) {
            stmt.bindString(7, currentClassName);
        }
 
        String scoreRate = entity.getRemark();
        if (scoreRate != null) {
            stmt.bindString(8, scoreRate);
        }
 
        Integer classRank = entity.getRank();
        if (classRank != null) {
            stmt.bindLong(9, classRank);
        }
 
        Float classAvg = entity.getAverageScore();
        if (classAvg != null) {
            stmt.bindDouble(10, classAvg);
        }
 
        // Another example of the positional pairing: GRADE_RANK, ordinal 10, is bound at parameter
        // 11 from getCount, read from cursor offset+10, and restored with setCount.
        Integer gradeRank = entity.getCount();
        if (gradeRank != null) {
            stmt.bindLong(11, gradeRank);
        }
 
        Float gradeAvg = entity.getStdDeviation();
        if (gradeAvg != null) {
            stmt.bindDouble(12, gradeAvg);
        }
 
        Integer classRankChange = entity.getLevel();
        if (classRankChange != null) {
            stmt.bindLong(13, classRankChange);
        }
 
        Integer gradeRankChange = entity.getDifficulty();
        if (gradeRankChange != null) {
            stmt.bindLong(14, gradeRankChange);
        }
 
        String examName = entity.getSource();
        if (examName != null) {
            stmt.bindString(15, examName);
        }
 
        Integer classStudentNum = entity.getSequence();
        if (classStudentNum != null) {
            stmt.bindLong(16, classStudentNum);
        }
 
        Integer gradeStudentNum = entity.getStatus();
        if (gradeStudentNum != null) {
            stmt.bindLong(17, gradeStudentNum);
        }
 
        Boolean lastExamExist = entity.getEnabled();
        if (lastExamExist != null) {
            // SQLite has no boolean type, so true goes in as 1L and false as 0L, while null stays
            // NULL.
            stmt.bindLong(18, lastExamExist ? 1L: 0L);
        }
 
        Float realScoreChange = entity.getMinScore();
        if (realScoreChange != null) {
            stmt.bindDouble(19, realScoreChange);
        }
 
        Float gradeRankRate = entity.getMaxScore();
        if (gradeRankRate != null) {
            stmt.bindDouble(20, gradeRankRate);
        }
 
        Float classRankRate = entity.getPassScore();
        if (classRankRate != null) {
            stmt.bindDouble(21, classRankRate);
        }
 
        Integer scoreMedal = entity.getSortOrder();
        if (scoreMedal != null) {
            stmt.bindLong(22, scoreMedal);
        }
 
        Integer progressMedal = entity.getVersion();
        if (progressMedal != null) {
            stmt.bindLong(23, progressMedal);
        }
 
        Float beatClassRate = entity.getWeight();
        if (beatClassRate != null) {
            stmt.bindDouble(24, beatClassRate);
        }
 
        // Parameter 25 binds the last column, BEAT_GRADE_RATE (ordinal 24), from getBonus. The
        // readers restore it from offset+24 with setBonus.
        Float beatGradeRate = entity.getBonus();
        if (beatGradeRate != null) {
            stmt.bindDouble(25, beatGradeRate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this table's columns do not start at cursor index
        // 0, for example when other columns come first in the row. Column offset+0 is _id, and a
        // NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExamDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 25-argument constructor, whose argument order must match
        // the column order. Each column is checked with isNull first because the primitive getters
        // cannot return null, and a NULL column would otherwise come back as a number rather than
        // as a missing value.
        ExamDetail entity = new ExamDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // realScore
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // score
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currentClassName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scoreRate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // classRank
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // classAvg
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // gradeRank
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // gradeAvg
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // classRankChange
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // gradeRankChange
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // examName
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // classStudentNum
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // gradeStudentNum
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // lastExamExist
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // realScoreChange
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // gradeRankRate
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // classRankRate
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // scoreMedal
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // progressMedal
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23), // beatClassRate
            cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24) // beatGradeRate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExamDetail entity, int offset) {
        // Refreshes an existing instance in place, using the setters and the same offsets as the
        // constructor version above. The two readers must stay in step, or a refreshed entity
        // would differ from a freshly loaded one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGrade(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setFullScore(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setExamName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRank(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAverageScore(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStdDeviation(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setLevel(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDifficulty(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSource(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSequence(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Any nonzero stored value reads back as true, not only 1, and NULL reads back as null, so
        // this field has three possible states.
        entity.setEnabled(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setMinScore(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setMaxScore(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setPassScore(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setSortOrder(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setVersion(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setWeight(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
        entity.setBonus(cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExamDetail entity, long rowId) {
        // After an insert, rowId is SQLite's row id, which for an INTEGER PRIMARY KEY column is
        // the _id value itself. Writing it into the entity lets later updates and deletes find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExamDetail entity) {
        // A null entity gives a null key instead of throwing. An entity whose id was never set
        // also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks ExamDetail as mutable, which matches the setters that
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert depend on.
        return true;
    }
    
}
