/*
 * Forwards any click to BindingPublicWeiChatActivity.submitBinding. The clicked view is ignored,
 * so one instance can serve several views.
 */
package com.lorvono.ttwg.ui.account;

import android.view.View;

/**
 * Action listener of the {@link BindingPublicWeiChatActivity}.<br/>
 * 
 */
class BindingWeiChatClickListener implements View.OnClickListener {

    final BindingPublicWeiChatActivity activity;

    BindingWeiChatClickListener(BindingPublicWeiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitBinding();
    }
}
