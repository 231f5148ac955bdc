// Stand-in for the Umeng share SDK (not served by any registry): a platform handler added to the share SDK.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class y extends UMSsoHandler {

    /** Result of a sign-in screen. */
    public void a(int requestCode, int resultCode, Intent data) {
        authorizeCallBack(requestCode, resultCode, data);
    }

    /** Adds this platform to the share SDK: with no client installed there is nothing to set up. */
    public void i() {
    }
}
