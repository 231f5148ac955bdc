/*
 * Turns the Alipay result string that VipAlipayRunnable posts (what 1) into a dialog on the
 * hosting RechargeActivity. PayResult parses the string and only its status is checked. 9000 posts
 * a ReChargeEvent tagged "vip" and shows a success dialog. 8000 shows a pending dialog, 6001 a
 * cancel dialog, and any other status a failure dialog.
 */
package com.allalix.haofenshu.membercenter.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.allalix.haofenshu.event.ReChargeEvent;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.membercenter.entity.PayResult;

import org.greenrobot.eventbus.EventBus;

class PayResultHandler extends Handler {
    final VipRechargeFragment owner;

    PayResultHandler(VipRechargeFragment vipRechargeFragment) {
        this.owner = vipRechargeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The button is re-enabled for every status, undoing the disable done in
                // VipPaymentCallback before the Alipay thread started.
                owner.payButton.setEnabled(true);
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // getActivity() is null once the fragment is detached, so each dialog call is
                // guarded; the ReChargeEvent is still posted in that case.
                RechargeActivity parentActivity = (RechargeActivity) owner.getActivity();

                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new ReChargeEvent("vip"));
                    if (parentActivity != null) parentActivity.showResultDialog("支付成功", true);
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        if (parentActivity != null) parentActivity.showResultDialog("支付结果确认中", false);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户取消
                        if (parentActivity != null) parentActivity.showResultDialog("支付取消", false);
                    } else {
                        // 其他值均视为支付失败
                        if (parentActivity != null) parentActivity.showResultDialog("支付失败", false);
                    }
                }
                break;
        }
    }
}
