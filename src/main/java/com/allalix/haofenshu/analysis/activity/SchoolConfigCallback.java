/*
 * When the request succeeds with code 0, saves the school's class and grade rank and average
 * settings into user preferences. It then always starts the report data load on
 * AnalysisReportActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import com.allalix.haofenshu.membercenter.entity.SchoolConfigHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

class SchoolConfigCallback implements Continuation<SchoolConfigHttpRst, Object> {

    final AnalysisReportActivity activity;

    SchoolConfigCallback(AnalysisReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<SchoolConfigHttpRst> task) throws Exception {
        SchoolConfigHttpRst rst = task.getResult();
        if (null != rst && rst.code == 0) {
            // 保存设置
            UserPreferences.saveUserString("class_rank", ""
                    + rst.getData().getClassRank());
            UserPreferences.saveUserString("class_avg", ""
                    + rst.getData().getClassAvg());
            UserPreferences.saveUserString("grade_rank", ""
                    + rst.getData().getGradeRank());
            UserPreferences.saveUserString("grade_avg", ""
                    + rst.getData().getGradeAvg());
        }
        // Runs on failure too, so a missing config never blocks loading the report.
        activity.loadData();
        return null;
    }
}
