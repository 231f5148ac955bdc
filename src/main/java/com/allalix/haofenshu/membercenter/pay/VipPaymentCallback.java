/*
 * Handles the server's reply to the VIP order on the UI thread, as submitOrder schedules it with
 * Task.UI_THREAD_EXECUTOR. A null result or nonzero code shows a toast. Code 0 goes to WeChat when
 * payType is 14 and to Alipay for any other payType. After whichever branch runs, the loading
 * dialog from submitOrder is closed.
 */
package com.allalix.haofenshu.membercenter.pay;

import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.membercenter.entity.PaymentHttpRst;

import bolts.Continuation;
import bolts.Task;

class VipPaymentCallback implements Continuation {
    final VipRechargeFragment owner;

    VipPaymentCallback(VipRechargeFragment vipRechargeFragment) {
        this.owner = vipRechargeFragment;
    }

    @Override
    public Object then(Task task) throws Exception {
        return (String) handlePaymentResult(task);
    }

    public String handlePaymentResult(Task<PaymentHttpRst> task) throws Exception {
        PaymentHttpRst payment = task.getResult();

        if (payment == null) {
            Toast.makeText(owner.getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (payment.code == 0) {
            // wxApi is created in the fragment's onClick before a payType 14 order is submitted,
            // so it is set here.
            if (owner.payType == 14) {
                owner.wxApi.registerApp("YOUR_WECHAT_APP_ID");

                PaymentHttpRst.WeChatInfo weChant = payment.getData().getWechatArg();
                PayReq request = owner.buildPayReq(weChant);

                if (request != null) {
                    // Disabled before the hand-off; if sendReq fails it is re-enabled right away,
                    // otherwise onResume re-enables it when the user returns.
                    owner.payButton.setEnabled(false);
                    if (!owner.wxApi.sendReq(request)) {
                        owner.payButton.setEnabled(true);
                        Toast.makeText(owner.getActivity(), "请检查微信是否正常登录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(owner.getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                }
            } else {
                String orderInfo = payment.getData().getAlipayArg();
                if (!TextUtils.isEmpty(orderInfo)) {
                    // Stays disabled until PayResultHandler re-enables it when the Alipay thread
                    // reports back.
                    owner.payButton.setEnabled(false);
                    owner.startAlipay(orderInfo);
                } else {
                    Toast.makeText(owner.getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // A nonzero code shows the message the server sent.
            Toast.makeText(owner.getActivity(), payment.msg, Toast.LENGTH_SHORT).show();
        }

        // Reached after every branch, so the dialog closes on any normal reply.
        owner.dismissLoadingDialog();
        return null;
    }
}
