// Stand-in for the Alipay SDK (not served by any registry): every payment comes back unpaid (cancelled, 6001) unless a test sets the next result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result string the next pay() returns instead of a cancelled one. */
    public static synchronized void setNextResultForTest(String result) {
        nextResult = result;
    }

    /** Pays the signed order; blocks until done and returns "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        // Both arguments are ignored; Alipay's pay processes the order.
        synchronized (PayTask.class) {
            String result = nextResult;
            nextResult = null;
            return result != null ? result : "resultStatus={6001};memo={cancelled};result={}";
        }
    }
}
