/*
 * Shows short-duration toasts from text or from a string resource. A null context makes either
 * call do nothing. The toast is built on the application context, while resource text is resolved
 * through the context given.
 */
package com.lorvono.ttwg.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示Toast的帮组类
 *
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast toast = makeToast(context, message);
            if (toast != null) {
                toast.show();
            }
        }
    }

    public static void showToastRes(Context context, int strId) {
        if (context != null) {
            Toast toast = makeToast(context, context.getResources().getString(strId));
            if (toast != null) {
                toast.show();
            }
        }
    }

    private static Toast makeToast(Context context, String toastText) {
        Toast toast = Toast.makeText(context.getApplicationContext(), toastText, Toast.LENGTH_SHORT);
        return toast;
    }
}
