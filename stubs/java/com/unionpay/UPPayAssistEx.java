// Stand-in for UnionPay's UPPayAssistEx (billing): never pays. startPayByJAR starts the given
// payment activity for a result; the stand-in com.unionpay.uppay.PayActivity answers "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity), REQUEST_CODE);
    }
}
