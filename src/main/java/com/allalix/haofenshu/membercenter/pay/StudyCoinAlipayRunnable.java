/*
 * Runs the blocking Alipay PayTask off the main thread, on the thread
 * StudyCoinRechargeFragment.startAlipay starts. It hands the raw result string to the fragment's
 * payHandler as a message with what 1.
 */
package com.allalix.haofenshu.membercenter.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class StudyCoinAlipayRunnable implements Runnable {
    final StudyCoinRechargeFragment owner;
    final String orderInfo;

    StudyCoinAlipayRunnable(StudyCoinRechargeFragment vipRechargeFragment, String orderInfo) {
        this.owner = vipRechargeFragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(owner.getActivity());
        // pay returns only when the Alipay flow ends, so this call must stay on a worker thread.
        String result = payTask.pay(orderInfo, true);

        Message resultMsg = new Message();
        resultMsg.what = 1;
        resultMsg.obj = result;

        owner.payHandler.sendMessage(resultMsg);
    }
}
