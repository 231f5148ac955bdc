// Stand-in for the Umeng share SDK (not served by any registry): names of upload form fields.
package com.umeng.socialize.net.utils;

public class e {

    /** The media data. */
    public static final String y = "media_data";

    /** The media type. */
    public static final String z = "media_type";
}
