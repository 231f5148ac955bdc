/*
 * Maps ExamResult objects to rows of the EXAM_RANK_DETAIL_DB SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable build the schema statements.
 * bindValues copies an entity's id and 25 data fields into a prepared statement for writes, and
 * the two readEntity methods copy a cursor row back into a new or existing entity. Columns are
 * positional: the Properties ordinals, the CREATE TABLE order, the bind indices (ordinal plus one)
 * and the cursor offsets must stay in step, so adding or moving a column means editing all of them
 * together. Null members are written as SQL NULL and read back as null.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EXAM_RANK_DETAIL_DB".
 * Rows are ExamResult entities; columns held in a differently named member (column=member):
 * examId=name, subject=code, classRank=grade, gradeRank=type, realScore=scoreA, classAvg=scoreB,
 * gradeAvg=scoreC, lastExamExist=enabled, realScoreChange=weight, gradeRankRate=ratio,
 * classRankRate=offset, classRankChange=startIndex, gradeRankChange=endIndex, scoreMedal=pageNo,
 * progressMedal=pageSize, beatClassRate=min, beatGradeRate=max, classMaxScore=mean,
 * gradeMaxScore=variance, time=tag, name=label, paperId=note, score=total, classNum=count,
 * gradeNum=flag.
*/
public class ExamRankDetailDbDao extends AbstractDao<ExamResult, Long> {

    /**
     * The quoted literals in createTable and dropTable repeat this name instead of reading the
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "EXAM_RANK_DETAIL_DB";

    /**
     * Properties of entity ExamResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal (the cursor position relative to offset, and one less
         * than the bind index), its Java type, its property name, a primary-key flag and its
         * column name. Only Id is flagged as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property ClassRank = new Property(3, Integer.class, "classRank", false, "CLASS_RANK");
        public final static Property GradeRank = new Property(4, Integer.class, "gradeRank", false, "GRADE_RANK");
        /**
         * Float properties map to REAL columns and Integer ones to INTEGER, so the Property type
         * here has to agree with the SQL type in createTable and with the bind and get calls used
         * for the same ordinal.
         */
        public final static Property RealScore = new Property(5, Float.class, "realScore", false, "REAL_SCORE");
        public final static Property ClassAvg = new Property(6, Float.class, "classAvg", false, "CLASS_AVG");
        public final static Property GradeAvg = new Property(7, Float.class, "gradeAvg", false, "GRADE_AVG");
        /**
         * Boolean has no SQL type of its own, so this property is kept in an INTEGER column as 1
         * or 0.
         */
        public final static Property LastExamExist = new Property(8, Boolean.class, "lastExamExist", false, "LAST_EXAM_EXIST");
        public final static Property RealScoreChange = new Property(9, Float.class, "realScoreChange", false, "REAL_SCORE_CHANGE");
        public final static Property GradeRankRate = new Property(10, Float.class, "gradeRankRate", false, "GRADE_RANK_RATE");
        public final static Property ClassRankRate = new Property(11, Float.class, "classRankRate", false, "CLASS_RANK_RATE");
        public final static Property ClassRankChange = new Property(12, Integer.class, "classRankChange", false, "CLASS_RANK_CHANGE");
        public final static Property GradeRankChange = new Property(13, Integer.class, "gradeRankChange", false, "GRADE_RANK_CHANGE");
        public final static Property ScoreMedal = new Property(14, Integer.class, "scoreMedal", false, "SCORE_MEDAL");
        public final static Property ProgressMedal = new Property(15, Integer.class, "progressMedal", false, "PROGRESS_MEDAL");
        public final static Property BeatClassRate = new Property(16, Float.class, "beatClassRate", false, "BEAT_CLASS_RATE");
        public final static Property BeatGradeRate = new Property(17, Float.class, "beatGradeRate", false, "BEAT_GRADE_RATE");
        public final static Property ClassMaxScore = new Property(18, Float.class, "classMaxScore", false, "CLASS_MAX_SCORE");
        public final static Property GradeMaxScore = new Property(19, Float.class, "gradeMaxScore", false, "GRADE_MAX_SCORE");
        public final static Property Time = new Property(20, String.class, "time", false, "TIME");
        public final static Property Name = new Property(21, String.class, "name", false, "NAME");
        public final static Property PaperId = new Property(22, String.class, "paperId", false, "PAPER_ID");
        public final static Property Score = new Property(23, Float.class, "score", false, "SCORE");
        public final static Property ClassNum = new Property(24, Integer.class, "classNum", false, "CLASS_NUM");
        public final static Property GradeNum = new Property(25, Integer.class, "gradeNum", false, "GRADE_NUM");
    };


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the superclass.
     */
    public ExamRankDetailDbDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which is handed to the superclass together with
     * the config.
     */
    public ExamRankDetailDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so a row inserted with a null id gets a fresh rowid that SQLite
        // will not reuse after deletes. The trailing comments give each column's ordinal, which
        // readEntity relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_RANK_DETAIL_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"CLASS_RANK\" INTEGER," + // 3: classRank
                "\"GRADE_RANK\" INTEGER," + // 4: gradeRank
                "\"REAL_SCORE\" REAL," + // 5: realScore
                "\"CLASS_AVG\" REAL," + // 6: classAvg
                "\"GRADE_AVG\" REAL," + // 7: gradeAvg
                "\"LAST_EXAM_EXIST\" INTEGER," + // 8: lastExamExist
                "\"REAL_SCORE_CHANGE\" REAL," + // 9: realScoreChange
                "\"GRADE_RANK_RATE\" REAL," + // 10: gradeRankRate
                "\"CLASS_RANK_RATE\" REAL," + // 11: classRankRate
                "\"CLASS_RANK_CHANGE\" INTEGER," + // 12: classRankChange
                "\"GRADE_RANK_CHANGE\" INTEGER," + // 13: gradeRankChange
                "\"SCORE_MEDAL\" INTEGER," + // 14: scoreMedal
                "\"PROGRESS_MEDAL\" INTEGER," + // 15: progressMedal
                "\"BEAT_CLASS_RATE\" REAL," + // 16: beatClassRate
                "\"BEAT_GRADE_RATE\" REAL," + // 17: beatGradeRate
                "\"CLASS_MAX_SCORE\" REAL," + // 18: classMaxScore
                "\"GRADE_MAX_SCORE\" REAL," + // 19: gradeMaxScore
                "\"TIME\" TEXT," + // 20: time
                "\"NAME\" TEXT," + // 21: name
                "\"PAPER_ID\" TEXT," + // 22: paperId
                "\"SCORE\" REAL," + // 23: score
                "\"CLASS_NUM\" INTEGER," + // 24: classNum
                "\"GRADE_NUM\" INTEGER);"); // 25: gradeNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_RANK_DETAIL_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExamResult entity) {
        // The statement is reused from one entity to the next, and a null field is simply left
        // unbound. Without this reset the field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one more than the Property ordinal. An unbound id leaves _id
        // NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The value comes from getName but is written to EXAM_ID at index 2. Every field below
        // pairs a member with a column in the same cross-named way, and readEntity must use the
        // matching setter at ordinal 1.
        String examId = entity.getName();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        String subject = entity.getCode();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        Integer classRank = entity.getGrade();
        if (classRank != null) {
            // The Integer is widened to long for binding. readEntity reads it back with getInt, so
            // values outside the int range cannot occur for entities written through this method.
            stmt.bindLong(4, classRank);
        }
 
        Integer gradeRank = entity.getType();
        if (gradeRank != null) {
            stmt.bindLong(5, gradeRank);
        }
 
        Float realScore = entity.getScoreA();
        if (realScore != null) {
            // The float is widened to double for the REAL column and narrowed back by getFloat on
            // read, so a value such as 87.5f comes back unchanged.
            stmt.bindDouble(6, realScore);
        }
 
        Float classAvg = entity.getScoreB();
        if (classAvg != null) {
            stmt.bindDouble(7, classAvg);
        }
 
        Float gradeAvg = entity.getScoreC();
        if (gradeAvg != null) {
            stmt.bindDouble(8, gradeAvg);
        }
 
        Boolean lastExamExist = entity.getEnabled();
        if (lastExamExist != null) {
            // true is stored as 1 and false as 0. Both readEntity methods treat any non-zero cell
            // as true, so a 2 written by other SQL would also read as true.
            stmt.bindLong(9, lastExamExist ? 1L: 0L);
        }
 
        Float realScoreChange = entity.getWeight();
        if (realScoreChange != null) {
            stmt.bindDouble(10, realScoreChange);
        }
 
        Float gradeRankRate = entity.getRatio();
        if (gradeRankRate != null) {
            stmt.bindDouble(11, gradeRankRate);
        }
 
        Float classRankRate = entity.getOffset();
        if (classRankRate != null) {
            stmt.bindDouble(12, classRankRate);
        }
 
        Integer classRankChange = entity.getStartIndex();
        if (classRankChange != null) {
            stmt.bindLong(13, classRankChange);
        }
 
        Integer gradeRankChange = entity.getEndIndex();
        if (gradeRankChange != null) {
            stmt.bindLong(14, gradeRankChange);
        }
 
        Integer scoreMedal = entity.getPageNo();
        if (scoreMedal != null) {
            stmt.bindLong(15, scoreMedal);
        }
 
        Integer progressMedal = entity.getPageSize();
        if (progressMedal != null) {
            stmt.bindLong(16, progressMedal);
        }
 
        Float beatClassRate = entity.getMin();
        if (beatClassRate != null) {
            stmt.bindDouble(17, beatClassRate);
        }
 
        Float beatGradeRate = entity.getMax();
        if (beatGradeRate != null) {
            stmt.bindDouble(18, beatGradeRate);
        }
 
        Float classMaxScore = entity.getMean();
        if (classMaxScore != null) {
            stmt.bindDouble(19, classMaxScore);
        }
 
        Float gradeMaxScore = entity.getVariance();
        if (gradeMaxScore != null) {
            stmt.bindDouble(20, gradeMaxScore);
        }
 
        String time = entity.getTag();
        if (time != null) {
            stmt.bindString(21, time);
        }
 
        String name = entity.getLabel();
        if (name != null) {
            stmt.bindString(22, name);
        }
 
        String paperId = entity.getNote();
        if (paperId != null) {
            stmt.bindString(23, paperId);
        }
 
        Float score = entity.getTotal();
        if (score != null) {
            stmt.bindDouble(24, score);
        }
 
        Integer classNum = entity.getCount();
        if (classNum != null) {
            stmt.bindLong(25, classNum);
        }
 
        Integer gradeNum = entity.getFlag();
        if (gradeNum != null) {
            // Index 26 is the last placeholder and matches GRADE_NUM at ordinal 25. A statement
            // with fewer placeholders would fail when this index is bound.
            stmt.bindLong(26, gradeNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id cell at the entity's starting offset, so the key can be taken without
        // building an entity. A NULL cell yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamResult readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and it is 0 for a plain query
        // on this table. With offset 4, the id comes from column 4 and gradeNum from column 29.
        // The arguments follow the constructor's positional order, so that order has to match the
        // column ordinals.
        ExamResult entity = new ExamResult(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // classRank
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // gradeRank
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // realScore
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // classAvg
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // gradeAvg
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // lastExamExist
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // realScoreChange
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // gradeRankRate
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // classRankRate
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // classRankChange
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // gradeRankChange
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // scoreMedal
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // progressMedal
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // beatClassRate
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // beatGradeRate
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // classMaxScore
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // gradeMaxScore
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // time
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // name
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // paperId
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23), // score
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // classNum
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25) // gradeNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamResult entity, int offset) {
        // Every field is overwritten, and a NULL cell sets the field to null, so none of the
        // entity's earlier values survive a refresh from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGrade(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setScoreA(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setScoreB(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setScoreC(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        // The same rule as the constructing readEntity applies here: NULL gives null, zero gives
        // false and anything else gives true.
        entity.setEnabled(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setWeight(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setRatio(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setOffset(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setStartIndex(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setEndIndex(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPageNo(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPageSize(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setMin(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setMax(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setMean(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setVariance(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setTag(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLabel(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNote(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTotal(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
        entity.setCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setFlag(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ExamResult entity, long rowId) {
        // The rowid that SQLite reports for the insert is written back into the entity and
        // returned, so a later getKey call on the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamResult entity) {
        // A null entity yields a null key instead of throwing. An entity whose id was never set
        // also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing rows of this table can be changed with
        // update calls.
        return true;
    }
    
}
