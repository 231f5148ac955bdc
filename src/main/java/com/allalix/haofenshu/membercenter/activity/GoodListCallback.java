/*
 * Gets the goods-list result on the UI thread for RechargeActivity, as loadGoods requests it. It
 * always hides the loading indicator first. It shows the goods only for a non-null response with
 * code 0. A null result or any other code shows the no-network view.
 */
package com.allalix.haofenshu.membercenter.activity;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.membercenter.entity.GoodListHttpRst;

class GoodListCallback implements Continuation<GoodListHttpRst, Object> {
    final RechargeActivity activity;

    GoodListCallback(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public Object then(Task<GoodListHttpRst> task) throws Exception {
        activity.showProgress(false);
        GoodListHttpRst goodRst = task.getResult();
        if (goodRst == null) {
            activity.showNoNetwork();
        } else {
            if (goodRst.code == 0) {
                activity.showGoods(goodRst.getData());
            } else {
                activity.showNoNetwork();
            }
        }
        return null;
    }
}
