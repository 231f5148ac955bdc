// Stand-in for the WeChat payment SDK (not served by any registry): the result of a pay request (errCode 0 paid, -2 cancelled, other failed).
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

public class PayResp {

    /** getType() of a pay response. */
    public static final int TYPE_PAY = 5;

    public int errCode;
    public String extData;

    public int getType() {
        return TYPE_PAY;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("pay_err_code", errCode);
        bundle.putString("pay_ext_data", extData);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("pay_err_code");
        extData = bundle.getString("pay_ext_data");
    }
}
