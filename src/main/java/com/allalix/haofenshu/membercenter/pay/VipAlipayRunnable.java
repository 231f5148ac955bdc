/*
 * Runs the blocking Alipay PayTask on the thread VipRechargeFragment.startAlipay starts. It posts
 * the result string to the fragment's PayResultHandler as a what 1 message, the only case that
 * handler acts on.
 */
package com.allalix.haofenshu.membercenter.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class VipAlipayRunnable implements Runnable {
    final VipRechargeFragment owner;
    final String orderInfo;

    VipAlipayRunnable(VipRechargeFragment vipRechargeFragment, String orderInfo) {
        this.owner = vipRechargeFragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(owner.getActivity());
        // pay blocks until the Alipay flow ends, which is why this runs off the main thread.
        String result = payTask.pay(orderInfo, true);

        Message resultMsg = new Message();
        resultMsg.what = 1;
        resultMsg.obj = result;

        owner.payHandler.sendMessage(resultMsg);
    }
}
