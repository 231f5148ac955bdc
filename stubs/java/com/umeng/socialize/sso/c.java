// Stand-in for the Umeng share SDK (not served by any registry): WeChat moments handler (context, app id, app secret).
package com.umeng.socialize.sso;

import android.content.Context;

public class c extends UMSsoHandler {

    public c(Context context, String appId, String appSecret) {
    }
}
