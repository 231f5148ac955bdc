// Stand-in for the Umeng share SDK (not served by any registry): names of upload form fields.
package com.umeng.socialize.net.utils;

public class SocializeProtocolConstants {

    /** The media data. */
    public static final String PROTOCOL_KEY_FURL = "media_data";

    /** The media type. */
    public static final String PROTOCOL_KEY_FTYPE = "media_type";
}
