/*
 * Wraps the support-library DialogFragment with a shown flag that both show overloads set and
 * onDismiss clears, so isShowing tells whether show ran without a dismiss since. The
 * FragmentManager overload swallows any exception from the base show. The FragmentTransaction
 * overload lets exceptions propagate and returns the base result. applyDialogStyle is a separate
 * helper that centers, sizes and dims the window of whatever dialog it is given.
 */
package com.lorvono.ttwg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import com.lorvono.ttwg.ui.BaseActivity2;

/**
 * 基本的对话框类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set before the base show runs in both overloads, and cleared only in onDismiss.
     */
    private boolean shown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        shown = false;
        super.onDismiss(dialog);
    }

    public boolean isShowing() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        shown = true;
        try {
            super.show(manager, tag);
        } catch (Exception ignore) {
            // 显示失败时忽略异常
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        shown = true;
        return super.show(transaction, tag);
    }

    public void show(FragmentManager manager) {
        // Passes an empty tag, so every dialog shown through this overload shares the same tag.
        show(manager, "");
    }

    /**
     * Precondition: context must be a BaseActivity2, or the cast throws ClassCastException. The
     * dialog must already have a window, since getWindow is used without a check.
     */
    public void applyDialogStyle(Context context, Dialog dialog) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity2) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // Width is 82 percent of the screen width, truncated to an int; for example, 1080 px gives
        // 885 px. Alpha 0.9 makes the window slightly translucent, and dimAmount 0.6 darkens what
        // lies behind it.
        params.width = (int) (metrics.widthPixels * 0.82f);
        params.alpha = 0.9f;
        params.dimAmount = 0.6f;

        dialogWindow.setAttributes(params);
    }
}
