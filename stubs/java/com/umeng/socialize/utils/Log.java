// Stand-in for the Umeng share SDK (not served by any registry): its log switch.
package com.umeng.socialize.utils;

public class Log {

    /** Whether the share SDK logs. */
    public static boolean LOG;
}
