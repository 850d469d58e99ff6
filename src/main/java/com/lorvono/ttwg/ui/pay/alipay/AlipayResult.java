package com.lorvono.ttwg.ui.pay.alipay;

import android.text.TextUtils;

/**
 * Result string of an Alipay payment, as PayTask.pay returns it:
 * resultStatus={9000};memo={...};result={...}. resultStatus keeps the text between its braces,
 * or stays null when the string has no such field.
 */
public class AlipayResult {

    private static final String STATUS_PREFIX = "resultStatus={";

    public String resultStatus;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String field : rawResult.split(";")) {
            if (field.startsWith(STATUS_PREFIX) && field.endsWith("}")) {
                resultStatus = field.substring(STATUS_PREFIX.length(), field.length() - 1);
                return;
            }
        }
    }
}
