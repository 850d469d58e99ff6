/*
 * Click handler that forwards every click, whatever the view, to openRegisterProtocol on the
 * FastRegisterActivity passed to its constructor.
 */
package com.lorvono.ttwg.ui.account;

import android.view.View;

class FastRegisterClickListener implements View.OnClickListener{
        final FastRegisterActivity activity;

        FastRegisterClickListener(FastRegisterActivity activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.openRegisterProtocol();
        }
    }
