package com.lorvono.ttwg.ui.weiguang.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Offers "search this shop" for the keyword as it is typed; an emptied box brings back the hot
 * words and history.
 */
class SearchTextWatcher implements TextWatcher {

    final SearchAllActivity activity;

    SearchTextWatcher(SearchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.showShopSearch(s.toString().trim());
    }
}
