// Stand-in for the Umeng share SDK (not served by any registry): Sina Weibo sign-in handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
