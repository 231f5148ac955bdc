// Stand-in for the Umeng analytics SDK (not served by any registry): there is no analytics service, so events are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class c {

    /** Event with attributes. */
    public static void a(Context context, String eventId, Map<String, String> params) {
    }

    /** Event with attributes and a duration in milliseconds. */
    public static void a(Context context, String eventId, Map<String, String> params, int duration) {
    }

    /** Plain event. */
    public static void b(Context context, String eventId) {
    }

    /** Error report. */
    public static void a(Context context, Throwable error) {
    }

    /** A page (screen) starts being shown. */
    public static void a(String page) {
    }

    /** A page stops being shown. */
    public static void b(String page) {
    }

    /** Session resumes (activity onResume). */
    public static void b(Context context) {
    }

    /** Session pauses (activity onPause). */
    public static void a(Context context) {
    }

    /** Refreshes the online settings. */
    public static void d(Context context) {
    }

    /** Debug logging of the agent. */
    public static void e(boolean debug) {
    }
}
