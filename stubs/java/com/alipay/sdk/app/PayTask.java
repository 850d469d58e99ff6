// Stand-in for Alipay's PayTask (billing): never pays. pay() answers at once with the result
// string of a payment the user cancelled: resultStatus={6001}.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={Alipay is not installed};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return CANCELLED;
    }
}
