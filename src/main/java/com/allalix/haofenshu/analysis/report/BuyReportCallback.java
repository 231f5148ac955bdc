/*
 * Handles the server reply to a report purchase, running on the UI thread as buyReport schedules
 * it. It always closes the loading dialog first, then branches on the reply. A null result shows a
 * network error. Code 0 marks the subject visible, stores the returned coin balance, posts a
 * BuyReportEvent and drops the cached exam for that paper id. Code 9927 opens the
 * insufficient-balance dialog with the locally stored balance, and any other code toasts the
 * server message.
 */
package com.allalix.haofenshu.analysis.report;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.BuyReportHttpRst;
import com.allalix.haofenshu.cache.AnalysisExamCache;
import com.allalix.haofenshu.event.BuyReportEvent;
import com.allalix.haofenshu.util.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import bolts.Continuation;
import bolts.Task;

class BuyReportCallback implements Continuation<BuyReportHttpRst, Object> {

    final SubjectBuyFragment owner;

    BuyReportCallback(SubjectBuyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public Object then(Task<BuyReportHttpRst> task) throws Exception {
        owner.dismissLoadingDialog();
        BuyReportHttpRst rst = task.getResult();
        if (rst == null) {
            Toast.makeText(owner.activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (rst.code == 0) {
            owner.subject.setVisible(1);
            UserPreferences.saveStudyCoin(rst.getData());
            EventBus.getDefault().post(new BuyReportEvent(owner.subject));
            AnalysisExamCache.getInstance().removeExam(owner.subject.getPaperId());
        } else if (rst.code == 9927) {
            owner.showInsufficientDialog(UserPreferences.getStudyCoin());
        } else {
            Toast.makeText(owner.activity, rst.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
