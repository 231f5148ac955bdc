/*
 * Server reply for a payment order: data holds a Payment with WeChat request fields and an Alipay
 * order string. Gson fills these private fields from JSON keys of the same names.
 */
package com.allalix.haofenshu.membercenter.entity;

import com.allalix.haofenshu.common.HttpResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The order the server signed: the WeChat pay fields, or the Alipay order string.
 */
public class PaymentHttpRst extends HttpResult implements Serializable {

    /**
     * Stays null when the JSON has no data key.
     */
    private Payment data;

    public Payment getData() {
        return data;
    }

    public static class Payment implements Serializable {
        private WeChatInfo wechatArg;
        private String alipayArg;

        public WeChatInfo getWechatArg() {
            return wechatArg;
        }

        public String getAlipayArg() {
            return alipayArg;
        }
    }

    /**
     * The fields of a WeChat pay request, as WeChat names them.
     */
    public static class WeChatInfo implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps it to
         * the JSON key "package".
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
