/*
 * Ties the greenDAO schema (version 8) to an Android SQLite database. createAllTables and
 * dropAllTables run the static createTable or dropTable of each of the fifteen DAO classes;
 * OpenHelper calls the former when the database file is first created, and DevOpenHelper handles a
 * version change by dropping everything and recreating empty tables. Constructing a DaoMaster
 * registers the same fifteen DAO classes, whose configs each newSession hands to a new DaoSession
 * along with the database.
 */
package com.allalix.haofenshu.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; when a stored database has a lower version, onUpgrade runs,
     * which with DevOpenHelper deletes all rows in every table.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes execSQL throw, so false only
        // suits a database without these tables.
        PushMsgCenterDbDao.createTable(db, ifNotExists);
        UniversityTargetDbDao.createTable(db, ifNotExists);
        OtherClassRankDbDao.createTable(db, ifNotExists);
        ExamRankDbDao.createTable(db, ifNotExists);
        ExamRankDetailDbDao.createTable(db, ifNotExists);
        WrongSubjectDbDao.createTable(db, ifNotExists);
        WrongSemesterDbDao.createTable(db, ifNotExists);
        WrongDetailDbDao.createTable(db, ifNotExists);
        AnalysisExamDbDao.createTable(db, ifNotExists);
        AnalysisSubjectDbDao.createTable(db, ifNotExists);
        AnalysisQuestionDbDao.createTable(db, ifNotExists);
        AnalysisDetailDbDao.createTable(db, ifNotExists);
        QuestionStatDetailDbDao.createTable(db, ifNotExists);
        QuestionTypeDetailDbDao.createTable(db, ifNotExists);
        DeepReportDbDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Same fifteen tables as createAllTables; a table added there needs a matching dropTable
        // here, or an upgrade through DevOpenHelper would fail when onCreate recreates it with
        // ifNotExists false.
        PushMsgCenterDbDao.dropTable(db, ifExists);
        UniversityTargetDbDao.dropTable(db, ifExists);
        OtherClassRankDbDao.dropTable(db, ifExists);
        ExamRankDbDao.dropTable(db, ifExists);
        ExamRankDetailDbDao.dropTable(db, ifExists);
        WrongSubjectDbDao.dropTable(db, ifExists);
        WrongSemesterDbDao.dropTable(db, ifExists);
        WrongDetailDbDao.dropTable(db, ifExists);
        AnalysisExamDbDao.dropTable(db, ifExists);
        AnalysisSubjectDbDao.dropTable(db, ifExists);
        AnalysisQuestionDbDao.dropTable(db, ifExists);
        AnalysisDetailDbDao.dropTable(db, ifExists);
        QuestionStatDetailDbDao.dropTable(db, ifExists);
        QuestionTypeDetailDbDao.dropTable(db, ifExists);
        DeepReportDbDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper requires onUpgrade, which subclasses such as
     * DevOpenHelper must supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a new database, so no tables exist yet and the strict false
            // flag cannot collide with one.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing on a table absent from the old schema;
            // onCreate then rebuilds all tables empty, so an upgrade from version 7 to 8 discards
            // all stored data.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // registerDaoClass builds a DaoConfig per DAO class into daoConfigMap; DaoSession looks
        // each class up there, so every DAO it constructs must be registered in this list.
        super(db, SCHEMA_VERSION);
        registerDaoClass(PushMsgCenterDbDao.class);
        registerDaoClass(UniversityTargetDbDao.class);
        registerDaoClass(OtherClassRankDbDao.class);
        registerDaoClass(ExamRankDbDao.class);
        registerDaoClass(ExamRankDetailDbDao.class);
        registerDaoClass(WrongSubjectDbDao.class);
        registerDaoClass(WrongSemesterDbDao.class);
        registerDaoClass(WrongDetailDbDao.class);
        registerDaoClass(AnalysisExamDbDao.class);
        registerDaoClass(AnalysisSubjectDbDao.class);
        registerDaoClass(AnalysisQuestionDbDao.class);
        registerDaoClass(AnalysisDetailDbDao.class);
        registerDaoClass(QuestionStatDetailDbDao.class);
        registerDaoClass(QuestionTypeDetailDbDao.class);
        registerDaoClass(DeepReportDbDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so two loads of the same row within one
        // session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, e.g. IdentityScopeType.None to build fresh
        // objects on every load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
