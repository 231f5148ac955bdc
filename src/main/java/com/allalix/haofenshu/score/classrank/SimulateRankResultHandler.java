/*
 * Applies a score simulation reply on the UI thread. On success it reveals the result row and
 * shows the simulated score and class rank with their change from the real values. It shows the
 * grade rank only to members and spends one chance from coinBalance. On reply code 9930 it zeroes
 * the stored chances and offers recharge or purchase depending on the study coin count. Any other
 * failure shows the network error toast.
 */
package com.allalix.haofenshu.score.classrank;

import android.view.View;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.score.entity.SimulateRankHttpRst;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class SimulateRankResultHandler implements Continuation<SimulateRankHttpRst, Object> {
    final SimulateScoreFragment fragment;

    SimulateRankResultHandler(SimulateScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<SimulateRankHttpRst> task) throws Exception {
        // Closes the loading dialog that ScoreInputConfirmListener opened.
        fragment.dismissLoadingDialog();
        if (task.isFaulted()) {
            Toast.makeText(fragment.getActivity(), R.string.error_msg_network, Toast
                    .LENGTH_SHORT).show();
        } else {
            SimulateRankHttpRst result = task.getResult();
            if (result != null && result.isSuccess()) {
                fragment.scoreResultView.setVisibility(View.VISIBLE);
                fragment.scoreInputTip.setVisibility(View.GONE);
                // data is positional: index 0 is the simulated score, 1 the class rank and 2 the
                // grade rank. Fewer than three entries or non-numeric text throws.
                List<String> dataValues = result.getData();
                float score = Float.valueOf(dataValues.get(0));
                fragment.simulatedClassRank = Integer.valueOf(dataValues.get(1));
                fragment.simulatedGradeRank = Integer.valueOf(dataValues.get(2));
                fragment.simulateMyScoreView.setText(CommonUtils.formatFloat(score));
                fragment.simulateClassRankView.setText("" + fragment.simulatedClassRank);
                // Arguments are (before, after), with the real score as before: real 90 and
                // simulated 95 give change 5 and the up icon.
                fragment.showRankChange(fragment.realScore, score, fragment.scoreResultView);
                // For ranks the order is reversed, simulated first: real rank 10 and simulated
                // rank 4 give change 10 - 4 = 6, so a smaller rank shows as a rise.
                fragment.showRankChange(fragment.simulatedClassRank, fragment.classRank,
                        fragment.classRankResultView);
                if (UserPreferences.isMember()) {
                    fragment.simulateGradeRankView.setTextColor(fragment.getResources().getColor(R
                            .color.r10));
                    fragment.gradeRankResultView.setTextColor(fragment.getResources().getColor(R
                            .color.r10));
                    fragment.simulateGradeRankView.setText("" + fragment.simulatedGradeRank);
                    fragment.showRankChange(fragment.simulatedGradeRank, fragment.gradeRank,
                            fragment.gradeRankResultView);
                } else {
                    fragment.simulateGradeRankView.setTextColor(fragment.getResources().getColor(R
                            .color.r06));
                    fragment.gradeRankResultView.setTextColor(fragment.getResources().getColor(R
                            .color.r06));
                    fragment.simulateGradeRankView.setText("");
                    fragment.gradeRankResultView.setText("");
                }
                // One chance is spent per successful simulation; the new count is saved per exam
                // and shown again.
                --fragment.coinBalance;
                UserPreferences.saveIntByKey(fragment.coinBalance, fragment.examInfo.getExamId());
                fragment.showChanceText(fragment.coinBalance);
            } else {
                if (result != null && result.code == 9930) {
                    // Chances for this exam are reset to 0, and the study coin count then picks
                    // the dialog: below 1 offers recharge, otherwise a purchase with one coin.
                    UserPreferences.saveIntByKey(0, fragment.examInfo.getExamId());
                    fragment.showChanceText(0);
                    int balance = UserPreferences.getStudyCoin();
                    if (balance < 1) {
                        fragment.showRechargeDialog(balance);
                    } else {
                        fragment.showBuyDialog(balance);
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.error_msg_network, Toast
                            .LENGTH_SHORT)
                         .show();
                }
            }
        }
        return null;
    }
}
