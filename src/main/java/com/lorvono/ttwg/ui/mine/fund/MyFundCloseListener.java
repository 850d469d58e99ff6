/*
 * Closes the fund screen and returns RESULT_OK to the caller, with the activity's availableFund
 * under the key withdrawal_balance.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * @ClassName: MyFundCloseListener
 * @Description: 关闭按钮点击事件监听器
 */
class MyFundCloseListener implements View.OnClickListener {
    final MyFundActivity activity;

    MyFundCloseListener(MyFundActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("withdrawal_balance", activity.availableFund);
        // The result is set before finish so that it reaches the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
