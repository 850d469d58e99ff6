/*
 * Handles the reply to saving commander info for PerfectLicenseActivity. On a good reply it takes
 * the account info passed in the activity's launch intent and sets its member info status to 2. It
 * then posts that info as an AccountEvent on the default EventBus, opens PerfectCompletedActivity
 * and finishes the current screen. Failed checks show a save-failed toast, network errors show a
 * separate one, and onFinish dismisses the progress indicator.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.content.Intent;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.SaveCommanderInfoResponse;
import com.lorvono.ttwg.core.EventNames.AccountEvent;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class SaveCommanderInfoCallback extends HttpResponseCallback<String> {
    final PerfectLicenseActivity activity;

    SaveCommanderInfoCallback(PerfectLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String s, HttpResponse httpResponse) {
        if(!httpResponse.isSuccessful()) {
            ToastUtils.showToast(activity, activity.getString(R.string.save_commander_info_fail));
            return;
        }

        SaveCommanderInfoResponse response = activity.helper.parse(s, SaveCommanderInfoResponse.class);

        if(response == null || !response.isSuccess()) {
            ToastUtils.showToast(activity, activity.getString(R.string.save_commander_info_fail));
            return;
        }

        Intent sourceIntent = activity.getIntent();

        // Precondition: the launch intent carries an AccountInfo under key_account_info.
        AccountInfoResponse.AccountInfo info = (AccountInfoResponse.AccountInfo)sourceIntent.getSerializableExtra("key_account_info");
        info.getMemberSampleBo().setInfoStatus(2);

        // 发布账户信息更新事件
        AccountEvent event = new AccountEvent();
        event.setAccountInfo(info);
        // The event goes out before the next activity is started and this one is finished.
        de.greenrobot.event.EventBus.getDefault().post(event);

        Intent intent = new Intent(activity, PerfectCompletedActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse httpResponse) {
        activity.dismissProgress();
    }
}
