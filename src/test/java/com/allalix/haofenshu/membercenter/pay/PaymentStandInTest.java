package com.allalix.haofenshu.membercenter.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.event.ReChargeEvent;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.membercenter.entity.GoodListHttpRst.MembershipEntity;
import com.allalix.haofenshu.membercenter.entity.PaymentHttpRst;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import bolts.Task;

@RunWith(RobolectricTestRunner.class)
public class PaymentStandInTest {

    private final List<ReChargeEvent> granted = new ArrayList<>();

    @Subscribe
    public void onReCharge(ReChargeEvent event) {
        granted.add(event);
    }

    private static String awaitNewDialog(Dialog before) {
        Screens.until(() -> ShadowDialog.getLatestDialog() != before);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    /** The server's VIP order paid by Alipay, then by WeChat: each comes back cancelled, nothing is granted. */
    @Test
    public void paymentsComeBackUnpaidAndGrantNothing() throws Exception {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ArrayList<MembershipEntity> goods = new ArrayList<>();
        goods.add(new MembershipEntity());
        VipRechargeFragment fragment = VipRechargeFragment.newInstance(goods);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EventBus.getDefault().register(this);
        Task<PaymentHttpRst> order = Task.forResult(GsonUtil.<PaymentHttpRst>fromJson(
                "{code:0,data:{alipayArg:'order',wechatArg:{prepayid:'p'}}}", PaymentHttpRst.class));

        new VipPaymentCallback(fragment).then(order);
        assertEquals("支付取消", awaitNewDialog(ShadowDialog.getLatestDialog()));
        assertTrue(fragment.payButton.isEnabled());

        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("value_paytype", 14));
        fragment.wxApi = WXAPIFactory.createWXAPI(activity, "");
        new VipPaymentCallback(fragment).then(order);
        assertEquals("支付取消", awaitNewDialog(ShadowDialog.getLatestDialog()));

        EventBus.getDefault().unregister(this);
        assertTrue(granted.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
