/*
 * Receives the result of an update check started by SettingsActivity.checkUpdate. It first calls
 * hideProgress to match the showProgress made there, then either opens the update dialog or shows
 * a toast for no update, no Wi-Fi or time out.
 */
package com.lorvono.ttwg.ui.mine.settings;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener
{
    final SettingsActivity activity;
    
    AppUpdateListener(SettingsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo)
    {        
        activity.hideProgress();
        // A status outside 0 to 3 matches no case, so after the progress is hidden nothing more is
        // shown.
        switch (updateStatus) 
        {
        case 0: // has update
            UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
            break;
        case 1: // has no update
            ToastUtils.showToastRes(activity, R.string.toast_newst_version);
            break;
        case 2: // none wifi
            ToastUtils.showToastRes(activity, R.string.toast_update_on_wifi);
            break;
        case 3: // time out
            ToastUtils.showToastRes(activity, R.string.toast_time_out);
            break;
        }
    }
}
