/*
 * Text watcher that refreshes the owning ClearAbleEditText's clear icon on every text change; only
 * onTextChanged acts.
 */
package com.lorvono.ttwg.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

class ClearTextWatcher implements TextWatcher {

    final ClearAbleEditText editText;

    ClearTextWatcher(ClearAbleEditText owner) {
        editText = owner;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.updateClearIcon();
    }
}
