/*
 * Confirm button of the score input dialog. An empty entry only shows a toast. A non-empty one
 * records an analytics event, closes the dialog, shows a loading dialog and starts the rank
 * simulation.
 */
package com.allalix.haofenshu.score.classrank;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

class ScoreInputConfirmListener implements DialogInterface.OnClickListener {
    final SimulateScoreFragment fragment;

    ScoreInputConfirmListener(SimulateScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = fragment.scoreInput.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "");
            fragment.simulateDialog.dismiss();
            fragment.showLoadingDialog("");
            try {
                // The entered text goes in unchanged, with empty paperId and type. If starting the
                // request throws, the loading dialog is closed here, because
                // SimulateRankResultHandler will not run.
                fragment.requestSimulateRank(value, fragment.examInfo.getExamId(), "", fragment
                        .examInfo.getCurrentClassName(), "");
            } catch (Exception e) {
                fragment.dismissLoadingDialog();
                Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
        }
    }
}
