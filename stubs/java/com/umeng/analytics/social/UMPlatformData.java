// Stand-in for the Umeng analytics SDK (not served by any registry): the social platform of a share event.
package com.umeng.analytics.social;

public class UMPlatformData {

    public enum UMedia {
        WEIXIN_FRIENDS, WEIXIN_CIRCLE, TENCENT_QZONE, SINA_WEIBO, TENCENT_QQ
    }

    public UMPlatformData(UMedia platform, String userId) {
    }
}
