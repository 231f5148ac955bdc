/*
 * Opens the main app database, creating its tables through the generated master helper, and
 * migrates older schemas by dropping and recreating tables. Migrations keep no rows: each affected
 * table comes back empty. Downgrades are accepted without any change.
 */
package com.allalix.haofenshu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.allalix.haofenshu.account.greendao.AccountDbDao;
import com.allalix.haofenshu.greendao.AnalysisDetailDbDao;
import com.allalix.haofenshu.greendao.AnalysisExamDbDao;
import com.allalix.haofenshu.greendao.AnalysisQuestionDbDao;
import com.allalix.haofenshu.greendao.AnalysisSubjectDbDao;
import com.allalix.haofenshu.greendao.DaoMaster;
import com.allalix.haofenshu.greendao.DeepReportDbDao;
import com.allalix.haofenshu.greendao.ExamRankDbDao;
import com.allalix.haofenshu.greendao.ExamRankDetailDbDao;
import com.allalix.haofenshu.greendao.OtherClassRankDbDao;
import com.allalix.haofenshu.greendao.QuestionStatDetailDbDao;
import com.allalix.haofenshu.greendao.QuestionTypeDetailDbDao;
import com.allalix.haofenshu.greendao.UniversityTargetDbDao;
import com.allalix.haofenshu.greendao.WrongDetailDbDao;
import com.allalix.haofenshu.greendao.WrongSemesterDbDao;
import com.allalix.haofenshu.greendao.WrongSubjectDbDao;

public class AppDatabaseHelper extends DaoMaster.OpenHelper {

    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases fall through so every migration after the old version runs as well.
        switch (oldVersion) {
            // Worked example: oldVersion 5 skips the class-rank and account blocks and runs the
            // university-target, analysis and exam-rank blocks. oldVersion 7 rebuilds only the two
            // exam-rank tables. A value above 7 reaches default and changes nothing.
            case 1:
            case 2:
            case 3:
                // dropTable with true drops only if the table exists, and it must come first.
                // createTable with false issues a plain create, which would fail on a table that
                // still exists.
                OtherClassRankDbDao.dropTable(db, true);
                OtherClassRankDbDao.createTable(db, false);
            case 4:
                // The account table is rebuilt in this database as well, for old versions 4 and
                // below.
                AccountDbDao.dropTable(db, true);
                AccountDbDao.createTable(db, false);
            case 5:
                UniversityTargetDbDao.dropTable(db, true);
                UniversityTargetDbDao.createTable(db, false);
            case 6:
                // For old versions 6 and below, ten tables are emptied and rebuilt in one pass:
                // analysis, wrong-question, question-stat, question-type and deep-report.
                AnalysisQuestionDbDao.dropTable(db, true);
                AnalysisQuestionDbDao.createTable(db, false);

                AnalysisDetailDbDao.dropTable(db, true);
                AnalysisDetailDbDao.createTable(db, false);

                AnalysisExamDbDao.dropTable(db, true);
                AnalysisExamDbDao.createTable(db, false);

                AnalysisSubjectDbDao.dropTable(db, true);
                AnalysisSubjectDbDao.createTable(db, false);

                WrongSubjectDbDao.dropTable(db, true);
                WrongSubjectDbDao.createTable(db, false);

                WrongSemesterDbDao.dropTable(db, true);
                WrongSemesterDbDao.createTable(db, false);

                WrongDetailDbDao.dropTable(db, true);
                WrongDetailDbDao.createTable(db, false);

                QuestionStatDetailDbDao.dropTable(db, true);
                QuestionStatDetailDbDao.createTable(db, false);

                QuestionTypeDetailDbDao.dropTable(db, true);
                QuestionTypeDetailDbDao.createTable(db, false);

                DeepReportDbDao.dropTable(db, true);
                DeepReportDbDao.createTable(db, false);
            case 7:
                ExamRankDbDao.dropTable(db, true);
                ExamRankDbDao.createTable(db, false);
                ExamRankDetailDbDao.dropTable(db, true);
                ExamRankDetailDbDao.createTable(db, false);
            // Any old version not listed above lands here, and no table is changed.
            default:
                break;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
