// Stand-in for the Umeng share SDK (not served by any registry): WeChat friends handler (context, app id, app secret).
package com.umeng.socialize.sso;

import android.content.Context;

public class o extends UMSsoHandler {

    public o(Context context, String appId, String appSecret) {
    }
}
