// Stand-in for the Umeng share SDK (not served by any registry): QQ / QZone handler (activity, app id, app key).
package com.umeng.socialize.d.a;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class a extends UMSsoHandler {

    public a(Activity activity, String appId, String appKey) {
    }

    /** Whether QQ shares go to the QQ app only: with no QQ installed it changes nothing. */
    public void d(boolean qqOnly) {
    }
}
