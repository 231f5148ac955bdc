/*
 * Persists ExamReport objects in the WRONG_DETAIL_DB SQLite table through greenDAO's AbstractDao,
 * which issues the SQL and calls these overrides for each row. bindValues copies 21 members into
 * statement parameters 1 to 21, and readEntity reads them back from cursor columns offset to
 * offset + 20. The Properties ordinals, the createTable column list, the binding order and the
 * constructor argument order therefore describe one layout and must change together. Strings,
 * integers, floats and one boolean share the table; each is stored in the SQLite type named in
 * createTable and restored with a matching cursor getter. A null member is stored as NULL and read
 * back as null.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WRONG_DETAIL_DB".
 * Rows are ExamReport entities; columns held in a differently named member (column=member):
 * semesterName=name, subject=code, questionId=subject, examName=grade, examTime=school, name=city,
 * picture=region, type=sortOrder, answer=title, xbAnswer=content, myAnswer=remark, master=enabled,
 * score=scoreA, realScore=scoreB, classNum=count, classScore=ratio, classManfen=rank,
 * gradeNum=total, gradeScore=average, gradeManfen=max.
*/
public class WrongDetailDbDao extends AbstractDao<ExamReport, Long> {

    public static final String TABLENAME = "WRONG_DETAIL_DB";

    /**
     * Properties of entity ExamReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal is the column's position, 0 to 20, and the same number readEntity adds to
         * offset. The last argument is the column name QueryBuilder writes into SQL, and only Id
         * is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SemesterName = new Property(1, String.class, "semesterName", false, "SEMESTER_NAME");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property QuestionId = new Property(3, String.class, "questionId", false, "QUESTION_ID");
        public final static Property ExamName = new Property(4, String.class, "examName", false, "EXAM_NAME");
        public final static Property ExamTime = new Property(5, String.class, "examTime", false, "EXAM_TIME");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Picture = new Property(7, String.class, "picture", false, "PICTURE");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Answer = new Property(9, String.class, "answer", false, "ANSWER");
        public final static Property XbAnswer = new Property(10, String.class, "xbAnswer", false, "XB_ANSWER");
        public final static Property MyAnswer = new Property(11, String.class, "myAnswer", false, "MY_ANSWER");
        /**
         * Declared Boolean, but SQLite has no boolean type, so createTable gives MASTER an INTEGER
         * column that holds 1 or 0.
         */
        public final static Property Master = new Property(12, Boolean.class, "master", false, "MASTER");
        /**
         * Each Float property has a REAL column, and so do REAL_SCORE, CLASS_SCORE and
         * GRADE_SCORE.
         */
        public final static Property Score = new Property(13, Float.class, "score", false, "SCORE");
        public final static Property RealScore = new Property(14, Float.class, "realScore", false, "REAL_SCORE");
        public final static Property ClassNum = new Property(15, Integer.class, "classNum", false, "CLASS_NUM");
        public final static Property ClassScore = new Property(16, Float.class, "classScore", false, "CLASS_SCORE");
        public final static Property ClassManfen = new Property(17, Integer.class, "classManfen", false, "CLASS_MANFEN");
        public final static Property GradeNum = new Property(18, Integer.class, "gradeNum", false, "GRADE_NUM");
        public final static Property GradeScore = new Property(19, Float.class, "gradeScore", false, "GRADE_SCORE");
        public final static Property GradeManfen = new Property(20, Integer.class, "gradeManfen", false, "GRADE_MANFEN");
    };


    public WrongDetailDbDao(DaoConfig config) {
        super(config);
    }
    
    public WrongDetailDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table turns the statement into a no-op instead of an
        // SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from giving a new row the _id of a deleted one.
        db.execSQL("CREATE TABLE " + constraint + "\"WRONG_DETAIL_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEMESTER_NAME\" TEXT," + // 1: semesterName
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"QUESTION_ID\" TEXT," + // 3: questionId
                "\"EXAM_NAME\" TEXT," + // 4: examName
                "\"EXAM_TIME\" TEXT," + // 5: examTime
                "\"NAME\" TEXT," + // 6: name
                "\"PICTURE\" TEXT," + // 7: picture
                "\"TYPE\" INTEGER," + // 8: type
                "\"ANSWER\" TEXT," + // 9: answer
                "\"XB_ANSWER\" TEXT," + // 10: xbAnswer
                "\"MY_ANSWER\" TEXT," + // 11: myAnswer
                "\"MASTER\" INTEGER," + // 12: master
                "\"SCORE\" REAL," + // 13: score
                "\"REAL_SCORE\" REAL," + // 14: realScore
                "\"CLASS_NUM\" INTEGER," + // 15: classNum
                "\"CLASS_SCORE\" REAL," + // 16: classScore
                "\"CLASS_MANFEN\" INTEGER," + // 17: classManfen
                "\"GRADE_NUM\" INTEGER," + // 18: gradeNum
                "\"GRADE_SCORE\" REAL," + // 19: gradeScore
                "\"GRADE_MANFEN\" INTEGER);"); // 20: gradeManfen
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRONG_DETAIL_DB\"";
        db.execSQL(sql);
    }

    /**
     * Parameter numbers run 1 to 21, one above each column index, because SQLiteStatement counts
     * from 1 while the cursor counts from 0.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExamReport entity) {
        // The compiled statement is reused across calls, and null members are skipped below.
        // Clearing first is what leaves those parameters NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, letting SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String semesterName = entity.getName();
        if (semesterName != null) {
            stmt.bindString(2, semesterName);
        }
 
        String subject = entity.getCode();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
 
        String questionId = entity.getSubject();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }
 
        String examName = entity.getGrade();
        if (examName != null) {
            stmt.bindString(5, examName);
        }
 
        String examTime = entity.getSchool();
        if (examTime != null) {
            stmt.bindString(6, examTime);
        }
 
        String name = entity.getCity();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String picture = entity.getRegion();
        if (picture != null) {
            stmt.bindString(8, picture);
        }
 
        // Integer members widen to long for bindLong and come back through getInt, so any int
        // value round-trips unchanged.
        Integer type = entity.getSortOrder();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        String answer = entity.getTitle();
        if (answer != null) {
            stmt.bindString(10, answer);
        }
 
        String xbAnswer = entity.getContent();
        if (xbAnswer != null) {
            stmt.bindString(11, xbAnswer);
        }
 
        String myAnswer = entity.getRemark();
        if (myAnswer != null) {
            stmt.bindString(12, myAnswer);
        }
 
        Boolean master = entity.getEnabled();
        if (master != null) {
            // true is stored as 1 and false as 0; readEntity turns any nonzero value back into
            // true, so a stored 2 would also read as true.
            stmt.bindLong(13, master ? 1L: 0L);
        }
 
        Float score = entity.getScoreA();
        if (score != null) {
            // The float widens exactly to double for bindDouble, and getFloat narrows it back to
            // the same float. For example, 0.1f round-trips unchanged even though, as a double, it
            // is not exactly 0.1.
            stmt.bindDouble(14, score);
        }
 
        Float realScore = entity.getScoreB();
        if (realScore != null) {
            stmt.bindDouble(15, realScore);
        }
 
        Integer classNum = entity.getCount();
        if (classNum != null) {
            stmt.bindLong(16, classNum);
        }
 
        Float classScore = entity.getRatio();
        if (classScore != null) {
            stmt.bindDouble(17, classScore);
        }
 
        Integer classManfen = entity.getRank();
        if (classManfen != null) {
            stmt.bindLong(18, classManfen);
        }
 
        Integer gradeNum = entity.getTotal();
        if (gradeNum != null) {
            stmt.bindLong(19, gradeNum);
        }
 
        Float gradeScore = entity.getAverage();
        if (gradeScore != null) {
            stmt.bindDouble(20, gradeScore);
        }
 
        Integer gradeManfen = entity.getMax();
        if (gradeManfen != null) {
            // Parameter 21 is the last one; the 21 binds must line up with the 21 columns listed
            // in createTable.
            stmt.bindLong(21, gradeManfen);
        }
    }

    /**
     * offset is where this table's columns begin in the cursor and can be above 0 when other
     * columns come first, so _id sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new ExamReport whose constructor takes the 21 values in column order. Where two
     * neighbouring values share a type, swapping them compiles and runs but fills the wrong
     * members.
     */
    @Override
    public ExamReport readEntity(Cursor cursor, int offset) {
        ExamReport entity = new ExamReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // semesterName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // examName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // examTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picture
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // answer
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // xbAnswer
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // myAnswer
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // master
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // score
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // realScore
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // classNum
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // classScore
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // classManfen
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // gradeNum
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // gradeScore
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // gradeManfen
        );
        return entity;
    }
     
    /**
     * Fills an existing instance using the same offsets and conversions as the constructor-based
     * readEntity, so both produce equal members from one row.
     */
    @Override
    public void readEntity(Cursor cursor, ExamReport entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchool(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRegion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // TYPE is a nullable INTEGER, so an unset sortOrder reads back as null rather than 0.
        entity.setSortOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // MASTER comes back through getShort, so 1 gives true, 0 gives false and NULL gives a null
        // Boolean.
        entity.setEnabled(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setScoreA(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setScoreB(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setCount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRatio(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setRank(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTotal(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAverage(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setMax(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /**
     * Copies the row id SQLite returned from the insert into the entity, so later update or delete
     * calls address that row.
     */
    @Override
    protected Long updateKeyAfterInsert(ExamReport entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamReport entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true reports that ExamReport instances may be changed in place, as
     * updateKeyAfterInsert and the refreshing readEntity do.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
