// Stand-in for the Umeng share SDK (not served by any registry): the share platforms.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, TENCENT, DOUBAN, RENREN, GOOGLEPLUS, TWITTER, SMS;

    /** The lower-case name, which the app puts into resource names (share_text_qq, ...). */
    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
