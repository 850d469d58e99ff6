/*
 * Handles the reply to a share-link request for GroupColonelActivity. On success it opens a
 * SharePopupWindow at the bottom of the screen with a ShareInfo built from the returned URL.
 * Unlike QrCodeCallback, this ShareInfo is a local value and is not stored on the activity.
 * onFinish clears the requesting flag in the same way.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.view.Gravity;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.GetGroupRequestResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.mine.partner.SharePopupWindow;
import com.qlq.ly.R;

class ShareInfoCallback extends HttpResponseCallback<String> {
    final GroupColonelActivity activity;

    ShareInfoCallback(GroupColonelActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String s, HttpResponse httpResponse) {
        // A bad HTTP status and a failed parse both show the get-url-failed toast.
        if (!httpResponse.isSuccessful()) {
            ToastUtils.showToast(activity, activity.getString(R.string.get_url_failed));
            return;
        }

        GetGroupRequestResponse response = activity.requestHelper.parse(s, GetGroupRequestResponse.class);
        if (response == null || !response.isSuccess()) {
            ToastUtils.showToast(activity, activity.getString(R.string.get_url_failed));
            return;
        }

        String title = activity.getResources().getString(R.string.share_ttwg);
        String content = activity.getResources().getString(R.string.share_content);
        String url = response.getData();
        // The URL goes in the fourth ShareInfo argument with an empty third, the reverse of the QR
        // case.
        ShareInfo info = new ShareInfo(title, content, "", url);
        // activity.listener is handed to the popup, the same object QrCodeCallback passes to its
        // popup.
        SharePopupWindow popupWindow = new SharePopupWindow(activity, info, activity.listener);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
        popupWindow.showAtLocation((android.view.View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse httpResponse) {
        // Nothing else in this callback changes the requesting flag.
        activity.requesting = false;
    }
}
