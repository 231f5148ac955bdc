// Stand-in for the Umeng analytics SDK (not served by any registry): there is no analytics service, so events are dropped.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.social.UMPlatformData;

import java.util.Map;

public class MobclickAgent {

    /** Plain event. */
    public static void onEvent(Context context, String eventId) {
    }

    /** Event with attributes. */
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }

    /** Event with attributes and a duration in milliseconds. */
    public static void onEventValue(Context context, String eventId, Map<String, String> params, int duration) {
    }

    /** Share event for a social platform. */
    public static void onSocialEvent(Context context, UMPlatformData data) {
    }

    /** Error report. */
    public static void reportError(Context context, Throwable error) {
    }

    /** A page (screen) starts being shown. */
    public static void onPageStart(String page) {
    }

    /** A page stops being shown. */
    public static void onPageEnd(String page) {
    }

    /** Session resumes (activity onResume). */
    public static void onResume(Context context) {
    }

    /** Session pauses (activity onPause). */
    public static void onPause(Context context) {
    }

    /** Refreshes the online settings. */
    public static void updateOnlineConfig(Context context) {
    }

    /** Debug logging of the agent. */
    public static void setDebugMode(boolean debug) {
    }
}
