package com.lorvono.ttwg.ui.weiguang.shopping;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps the detail-address input of EditAddressActivity at 60 characters. Whenever the text grows
 * past that limit, it deletes the character before the cursor, together with any selected range.
 */
class AddressLengthWatcher implements TextWatcher {
    private CharSequence previousText;
    private int selectionStart, selectionEnd;

    final EditAddressActivity activity;

    AddressLengthWatcher(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        previousText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.detailInput.getSelectionStart();
        selectionEnd = activity.detailInput.getSelectionEnd();

        int MAX_LENGTH = 60;
        if (previousText.length() > MAX_LENGTH) {
            // For example, typing a 61st character with the cursor at 61 deletes the range from 60
            // to 61, sets the 60-character text back and places the cursor at 60.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart - 1;
            activity.detailInput.setText(s);
            activity.detailInput.setSelection(tempSelection);
        }
    }
}
