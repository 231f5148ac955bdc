// Stand-in for the Umeng share SDK (not served by any registry): share callbacks.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** statusCode 200 means shared; any other code is a failure. */
        void onComplete(SHARE_MEDIA platform, int statusCode);
    }
}
