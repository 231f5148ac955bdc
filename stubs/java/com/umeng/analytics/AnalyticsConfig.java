// Stand-in for the Umeng analytics SDK (not served by any registry): analytics switch with no effect, as there is no service.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enabled) {
    }
}
