/*
 * Click listener that closes the MyAttentionActivity it was given by calling finish on it.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyAttentionActivity activity;

    BackClickListener(MyAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
