/*
 * Shows an untitled dialog that hosts a CityPicker and a confirm button. The Handler passed in is
 * kept so CityPickerConfirmListener can deliver the selection to it.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lorvono.ttwg.ui.weiguang.view.citypick.CityPicker;
import com.qlq.ly.R;

public class CityPickerDialog extends Dialog {

    private View dialogView;
    private Button confirmButton;
    private Context context;

    CityPicker cityPicker;

    Handler callbackHandler;

    public CityPickerDialog(Context context, Handler callbackHandler) {
        super(context);
        this.context = context;
        this.callbackHandler = callbackHandler;
        // The order matters: setupDialog inflates dialogView, findViews looks up views inside it,
        // and bindListeners needs the confirm button found there.
        setupDialog();
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new CityPickerConfirmListener(this));
    }

    private void findViews() {
        confirmButton = (Button) dialogView.findViewById(R.id.button_choice);
        cityPicker = (CityPicker) dialogView.findViewById(R.id.citypicker);
    }

    private void setupDialog() {
        // Android accepts window features only before content is added, so this call has to come
        // before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = LayoutInflater.from(context).inflate(R.layout.layout_choice_area_dialog,
                null);
        super.setContentView(dialogView);
    }
}
