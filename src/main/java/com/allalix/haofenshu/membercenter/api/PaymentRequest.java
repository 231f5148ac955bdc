/*
 * Posts a payment request for one good: the constructor captures the ids, and when the Bolts task
 * runs call, fetchPayment turns them into form parameters and posts them.
 */
package com.allalix.haofenshu.membercenter.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.membercenter.entity.PaymentHttpRst;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class PaymentRequest implements Callable<PaymentHttpRst> {

    final MemberService service;

    final int goodId;

    /**
     * Holds the constructor argument named no, which is sent as the no parameter.
     */
    final int orderNo;

    final int payThrough;

    PaymentRequest(MemberService service, int goodId, int no, int payThrough) {
        this.service = service;
        this.goodId = goodId;
        this.orderNo = no;
        this.payThrough = payThrough;
    }

    @Override
    public PaymentHttpRst call() throws Exception {
        return fetchPayment();
    }

    public PaymentHttpRst fetchPayment() {

        // Ints become decimal strings by concatenation, so goodId 12 gives "12"; ip is read and
        // deviceType fixed at send time, not at construction.
        Map<String, String> param = new HashMap<>();
        param.put("good", goodId + "");
        param.put("no", orderNo + "");
        param.put("payThrough", payThrough + "");
        param.put("ip", CommonUtils.getLocalIpAddress());
        param.put("deviceType", "1");

        return HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.paymentPath,
                param, PaymentHttpRst.class, null);
    }

}
