/*
 * Toggles MyAttentionActivity between normal mode 2 and edit mode 1 each time the title bar's
 * right action is tapped.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.view.View;

class RightActionListener implements View.OnClickListener{
    final MyAttentionActivity activity;
    RightActionListener(MyAttentionActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View arg0) {
        //切换编辑和不编辑的模式
        activity.setMode(activity.mode == 2 ? 1 : 2);
    }
}
