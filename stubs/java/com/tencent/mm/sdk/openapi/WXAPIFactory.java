// Stand-in for the WeChat payment SDK (not served by any registry): every payment comes back unpaid (cancelled) unless a test sets the next response.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    /** Broadcast on which the app receives WeChat pay results, the PayResp in its extras. */
    static final String ACTION_PAY_RESULT = "action_wechat";

    private static PayResp nextResp;

    /** For tests only: the response the next pay request gets instead of a cancelled one. */
    public static synchronized void setNextPayRespForTest(PayResp resp) {
        nextResp = resp;
    }

    private static synchronized PayResp takeResp(PayReq req) {
        PayResp resp = nextResp;
        nextResp = null;
        if (resp == null) {
            resp = new PayResp();
            resp.errCode = -2;
            resp.extData = req.extData;
        }
        return resp;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // The id is ignored and the call always succeeds; the SDK registers the app id
                // with WeChat.
                return true;
            }

            /** Answers at once, by the broadcast the app listens on, as WeChat would after paying. */
            @Override
            public boolean sendReq(PayReq req) {
                Bundle extras = new Bundle();
                takeResp(req).toBundle(extras);
                context.sendBroadcast(new Intent(ACTION_PAY_RESULT)
                        .setPackage(context.getPackageName()).putExtras(extras));
                return true;
            }

            /** The stand-in plays WeChat, so the pay flow can run. */
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }
        };
    }
}
