// Stand-in for the Umeng share SDK (not served by any registry): share content for WeChat friends.
package com.umeng.socialize.d.b;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class c extends BaseShareContent {

    @Override
    public SHARE_MEDIA f() {
        return SHARE_MEDIA.WEIXIN;
    }
}
