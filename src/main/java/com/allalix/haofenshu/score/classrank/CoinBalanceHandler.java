/*
 * UI-thread continuation for CoinBalanceRequest. On success it shows the fetched count, stores it
 * in the fragment's coinBalance and saves it under the exam id. A faulted task leaves the cached
 * value that refreshViewState displayed untouched.
 */
package com.allalix.haofenshu.score.classrank;

import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

class CoinBalanceHandler implements Continuation {
    final SimulateScoreFragment fragment;

    CoinBalanceHandler(SimulateScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task task) throws Exception {
        return handleCoinBalance(task);
    }

    public Void handleCoinBalance(Task<Integer> task) throws Exception {
        if (!task.isFaulted()) {
            int balance = task.getResult();
            fragment.showChanceText(balance);
            fragment.coinBalance = balance;
            UserPreferences.saveIntByKey(fragment.coinBalance, fragment.examInfo.getExamId());
        }
        return null;
    }
}
