// Stand-in for the Umeng share SDK (not served by any registry): share settings; no platform client or sign-in screen exists here.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /** Adds a sign-in handler: no sign-in screen is ever opened, so it is not kept. */
    public void setSsoHandler(UMSsoHandler handler) {
    }

    /** The handler waiting for this request code's result: none, as no sign-in screen is opened. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    /** Removes a platform from the share panel: the stand-in shows no panel. */
    public void removePlatform(SHARE_MEDIA platform) {
    }
}
