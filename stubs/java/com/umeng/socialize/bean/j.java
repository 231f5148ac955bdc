// Stand-in for the Umeng share SDK (not served by any registry): saving shared content for a user on the Umeng server, which does not exist here.
package com.umeng.socialize.bean;

public class j {

    public static void a(SHARE_MEDIA platform, String uid) {
    }
}
