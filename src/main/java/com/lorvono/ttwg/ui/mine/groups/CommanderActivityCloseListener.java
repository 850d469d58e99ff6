/*
 * Click listener that finishes the GroupCommanderActivity passed to its constructor, closing that
 * screen.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.view.View;

class CommanderActivityCloseListener implements View.OnClickListener {
    final GroupCommanderActivity activity;

    CommanderActivityCloseListener(GroupCommanderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
