/*
 * Runs on the UI thread after a purchase request and turns its JSON reply into UI and stored
 * state. A reply with code 0 carries the new chance count in data: it becomes the fragment's
 * coinBalance, is shown and saved per exam, and the locally stored study coin count drops by one.
 * Code 9927 opens a dialog saying the balance is too low. Any other code, an unparsable body or a
 * faulted task shows the failure toast.
 */
package com.allalix.haofenshu.score.classrank;

import android.widget.Toast;

import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

import bolts.Continuation;
import bolts.Task;

class BuySimulateResultHandler implements Continuation {
    final SimulateScoreFragment fragment;

    BuySimulateResultHandler(SimulateScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleBuyResult(task);
    }

    public Void handleBuyResult(Task<String> task) throws Exception {
        // The loading dialog from BuyConfirmListener is closed first, so every exit path below
        // leaves it dismissed.
        fragment.dismissLoadingDialog();
        String responseStr = task.getResult();
        JSONObject result;
        int code;
        try {
            result = new JSONObject(responseStr);
            code = result.getInt("code");
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "学币购买失败，请稍后再试", Toast
                    .LENGTH_SHORT).show();
            return null;
        }
        if (task.isFaulted()) {
            Toast.makeText(fragment.getActivity(), "学币购买失败，请稍后再试", Toast
                    .LENGTH_SHORT).show();
        } else {
            if (code == 0) {
                try {
                    // data is read as the exam's remaining chance count, which showChanceText
                    // formats; a missing or non-integer value ends with the failure toast.
                    fragment.coinBalance = result.getInt("data");
                } catch (JSONException e) {
                    Toast.makeText(fragment.getActivity(), "学币购买失败，请稍后再试", Toast
                            .LENGTH_SHORT).show();
                    return null;
                }
                fragment.showChanceText(fragment.coinBalance);
                UserPreferences.saveIntByKey(fragment.coinBalance, fragment.examInfo.getExamId());
                int balance = UserPreferences.getStudyCoin();
                // Pre-decrement: a stored coin count of 5 is saved back as 4, the one coin that
                // the buy dialog says a chance costs.
                UserPreferences.saveStudyCoin(--balance);
                Toast.makeText(fragment.getActivity(), "学币购买成功", Toast
                        .LENGTH_SHORT).show();
            } else if (code == 9927) {
                CustomDialog.AlertDialogBuilder insuffDialog = new CustomDialog
                        .AlertDialogBuilder(fragment.getActivity());
                insuffDialog.setPositiveButton("", new InsufficientBalanceListener(this));
                insuffDialog.setMessage("余额不足，请到会员中心充值！");
                insuffDialog.create().show();
            } else {
                Toast.makeText(fragment.getActivity(), "学币购买失败，请稍后再试", Toast
                        .LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
