// Stand-in for the WeChat payment SDK (not served by any registry): a pay request, filled from the server-signed order.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    /** Given back unchanged in the PayResp. */
    public String extData;
}
