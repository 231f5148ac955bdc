/*
 * Stores member info returned by the server and then updates AnalysisReportActivity, acting
 * differently for a refresh than for an initial load.
 */
package com.allalix.haofenshu.analysis.activity;

import com.allalix.haofenshu.membercenter.entity.MemberInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

class MemberInfoCallback implements Continuation<MemberInfoHttpRst, Object>{

    final AnalysisReportActivity activity;
    final boolean fromRefresh;

    MemberInfoCallback(AnalysisReportActivity activity, boolean fromRefresh) {
        this.activity = activity;
        this.fromRefresh = fromRefresh;
    }

    @Override
    public Object then(Task<MemberInfoHttpRst> task) throws Exception {
        MemberInfoHttpRst rst = task.getResult();
        if (null != rst && rst.code == 0) {
            // 保存会员信息
            UserPreferences.saveMemberInfo(rst.getData());
            // On a non-refresh load, the pager is redrawn and the current tab reselected so the
            // pages reflect the saved membership.
            if (!fromRefresh && null != activity.pagerAdapter) {
                activity.pagerAdapter.notifyDataSetChanged();
                activity.reselectCurrentTab();
            }
        }
        // A refresh always rechecks VIP status, even when the request failed.
        if (fromRefresh) {
            activity.checkVipStatus();
        }
        return null;
    }
}
