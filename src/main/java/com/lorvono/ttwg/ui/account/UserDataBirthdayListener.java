/*
 * Copies each date chosen in the birthday picker of UserDataActivity into the activity's pickYear,
 * pickMonth and pickDay fields, and refreshes userId from the logged-in account.
 */
package com.lorvono.ttwg.ui.account;

import android.widget.DatePicker;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.qlq.ly.R;

/**
 * Birthday change callback.<br/>
 * 
 */
class UserDataBirthdayListener implements DatePicker.OnDateChangedListener {

    final UserDataActivity activity;

    UserDataBirthdayListener(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.pickYear = year;
        // DatePicker months count from 0, so adding 1 stores January as 1 and December as 12.
        activity.pickMonth = monthOfYear + 1;
        activity.pickDay = dayOfMonth;

        Account account = App.getInstance().getAccount();
        // Without a logged-in account, the picked date is still stored, but userId keeps its old
        // value and a toast asks for login.
        if (account == null) {
            ToastUtils.showToastRes(activity, R.string.toast_no_login);
            return;
        }
        activity.userId = account.getAccountId();

        Logger.log("--------mDatePickerBirthday--------" + activity.pickYear + activity.pickMonth + activity.pickDay);
    }
}
