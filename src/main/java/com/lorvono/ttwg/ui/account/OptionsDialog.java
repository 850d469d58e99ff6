package com.lorvono.ttwg.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Untitled dialog that shows a choice view inflated by the caller (gender buttons, birthday
 * picker). The caller looks up and wires the views inside it.
 */
public class OptionsDialog extends Dialog {

    public OptionsDialog(Context context, View contentView) {
        super(context);
        // Android requires the window feature to be requested before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(contentView);
    }
}
