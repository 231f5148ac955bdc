/*
 * Maps ExamQuestion objects to rows of the UNIVERSITY_TARGET_DB SQLite table for greenDAO's
 * AbstractDao, which runs the SQL and calls back into these overrides. Writing goes through
 * bindValues, which fills a compiled statement's 1-based parameters. Reading goes through readKey
 * and the two readEntity methods, which read 0-based cursor columns starting at a given offset.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity. Properties,
 * createTable, bindValues and readEntity share one column order, so a column added or moved must
 * change in all four.
 */
package com.allalix.haofenshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "UNIVERSITY_TARGET_DB".
 * Rows are ExamQuestion entities; columns held in a differently named member (column=member):
 * universityId=name, name=code, badge=subject, percent=grade, label=remark, isTarget=sortOrder.
*/
public class UniversityTargetDbDao extends AbstractDao<ExamQuestion, Long> {

    public static final String TABLENAME = "UNIVERSITY_TARGET_DB";

    /**
     * Properties of entity ExamQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the column positions in createTable and the numbers readEntity adds
         * to offset. The last argument is the column name QueryBuilder writes into SQL, and only
         * Id is marked as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UniversityId = new Property(1, String.class, "universityId", false, "UNIVERSITY_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Badge = new Property(3, String.class, "badge", false, "BADGE");
        public final static Property Percent = new Property(4, String.class, "percent", false, "PERCENT");
        public final static Property Label = new Property(5, String.class, "label", false, "LABEL");
        public final static Property IsTarget = new Property(6, Integer.class, "isTarget", false, "IS_TARGET");
    };


    public UniversityTargetDbDao(DaoConfig config) {
        super(config);
    }
    
    public UniversityTargetDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table; with false,
        // creating a table that exists makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids above any ever used in this table, so a deleted
        // row's _id is never given to a new row.
        db.execSQL("CREATE TABLE " + constraint + "\"UNIVERSITY_TARGET_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UNIVERSITY_ID\" TEXT," + // 1: universityId
                "\"NAME\" TEXT," + // 2: name
                "\"BADGE\" TEXT," + // 3: badge
                "\"PERCENT\" TEXT," + // 4: percent
                "\"LABEL\" TEXT," + // 5: label
                "\"IS_TARGET\" INTEGER);"); // 6: isTarget
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there throws instead of returning
        // quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNIVERSITY_TARGET_DB\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameter n receives cursor column n-1, so _id is parameter 1 and IS_TARGET is
     * parameter 7.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExamQuestion entity) {
        // greenDAO reuses the compiled statement, and null members are skipped below, so this
        // reset is what stores them as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String universityId = entity.getName();
        if (universityId != null) {
            stmt.bindString(2, universityId);
        }
 
        String name = entity.getCode();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String badge = entity.getSubject();
        if (badge != null) {
            stmt.bindString(4, badge);
        }
 
        String percent = entity.getGrade();
        if (percent != null) {
            stmt.bindString(5, percent);
        }
 
        String label = entity.getRemark();
        if (label != null) {
            stmt.bindString(6, label);
        }
 
        // For example, sortOrder 3 with a null remark binds 3 at parameter 7 and leaves parameter
        // 6 NULL, so LABEL is stored as NULL.
        Integer isTarget = entity.getSortOrder();
        if (isTarget != null) {
            stmt.bindLong(7, isTarget);
        }
    }

    /**
     * offset is the index of this table's first column in the cursor, so _id is at offset + 0; a
     * NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity whose constructor arguments follow column order; each NULL column
     * becomes a null member, not 0 or an empty string.
     */
    @Override
    public ExamQuestion readEntity(Cursor cursor, int offset) {
        ExamQuestion entity = new ExamQuestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // universityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // badge
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // percent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // label
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // isTarget
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance from the same offsets and getters as the constructor-based
     * readEntity, so both yield the same members from one row.
     */
    @Override
    public void readEntity(Cursor cursor, ExamQuestion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /**
     * The row id SQLite returned from the insert is written into the entity, so a later update or
     * delete finds that row.
     */
    @Override
    protected Long updateKeyAfterInsert(ExamQuestion entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamQuestion entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true reports that ExamQuestion instances may be changed in place, which
     * updateKeyAfterInsert and the refreshing readEntity both do.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
