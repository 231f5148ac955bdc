/*
 * Parses an Alipay result string by splitting it on ';' and keeping the text between the braces of
 * the resultStatus and result parts.
 */
package com.allalix.haofenshu.membercenter.entity;

import android.text.TextUtils;

/**
 * Splits Alipay's raw result, such as "resultStatus={9000};memo={};result={...}", into its parts;
 * a part that is missing stays null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                resultStatus = valueOf(part);
            } else if (part.startsWith("result={")) {
                result = valueOf(part);
            }
        }
    }

    private static String valueOf(String part) {
        // For "resultStatus={9000}", the brace indices are 13 and 18, giving "9000".
        return part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
