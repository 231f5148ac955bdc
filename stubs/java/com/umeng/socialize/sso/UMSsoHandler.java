// Stand-in for the Umeng share SDK (not served by any registry): a platform sign-in handler; none opens a sign-in screen here.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    /** Result of a sign-in screen: none is ever opened, so there is nothing to finish. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /** Adds this platform to the share SDK: with no client installed there is nothing to set up. */
    public void addToSocialSDK() {
    }
}
