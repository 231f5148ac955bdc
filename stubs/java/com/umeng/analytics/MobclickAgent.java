// Stand-in for the Umeng analytics SDK (not served by any registry): there is no analytics service, so events are dropped.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.social.UMPlatformData;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }

    /** Event with attributes. */
    public static void a(Context context, String eventId, Map<String, String> params) {
    }

    /** Share event for a social platform. */
    public static void a(Context context, UMPlatformData data) {
    }

    /** Error report. */
    public static void a(Context context, Throwable error) {
    }

    /** Plain event. */
    public static void b(Context context, String eventId) {
    }
}
