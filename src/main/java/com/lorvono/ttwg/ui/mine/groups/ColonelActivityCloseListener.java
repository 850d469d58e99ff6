/*
 * Click listener that finishes the GroupColonelActivity passed to its constructor, closing that
 * screen from any view using it.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.view.View;

class ColonelActivityCloseListener implements View.OnClickListener {
    final GroupColonelActivity activity;

    ColonelActivityCloseListener(GroupColonelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
