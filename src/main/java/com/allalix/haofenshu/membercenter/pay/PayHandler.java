/*
 * Handles payment results posted as message 1, with the raw result string in obj. It re-enables
 * the fragment's pay button and parses the string with PayResult. The resultStatus then picks a
 * dialog on the hosting RechargeActivity: 9000 posts a ReChargeEvent tagged "xuebi" and shows the
 * finishing success dialog. 8000 shows a pending-confirmation dialog, 6001 a cancel dialog, and
 * anything else a failure dialog.
 */
package com.allalix.haofenshu.membercenter.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.allalix.haofenshu.event.ReChargeEvent;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.membercenter.entity.PayResult;

import org.greenrobot.eventbus.EventBus;

class PayHandler extends Handler {
    final StudyCoinRechargeFragment fragment;

    PayHandler(StudyCoinRechargeFragment vipRechargeFragment) {
        this.fragment = vipRechargeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Re-enabled first so the user can pay again whatever the outcome.
                fragment.payButton.setEnabled(true);

                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                RechargeActivity activity = (RechargeActivity) fragment.getActivity();
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new ReChargeEvent("xuebi"));
                    if (activity != null) activity.showResultDialog("支付成功", true);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    if (activity != null) activity.showResultDialog("支付结果确认中", false);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    if (activity != null) activity.showResultDialog("支付取消", false);
                } else {
                    if (activity != null) activity.showResultDialog("支付失败", false);
                }

                break;
            default:
                break;
        }
    }
}
