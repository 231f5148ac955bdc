// Stand-in for the Umeng analytics SDK (not served by any registry): web page analytics bridge; there is no service, so it attaches nothing.
package com.umeng.analytics;

import android.content.Context;
import android.webkit.WebView;

public class MobclickAgentJSInterface {

    public MobclickAgentJSInterface(Context context, WebView webView) {
    }
}
