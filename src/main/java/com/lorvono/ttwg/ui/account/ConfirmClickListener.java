package com.lorvono.ttwg.ui.account;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{

        final LoginRegisterBaseActivity activity;
        ConfirmClickListener(LoginRegisterBaseActivity activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Delegates straight to sendVerificationCode. No checks happen in the listener.
            activity.sendVerificationCode();
        }

    }
