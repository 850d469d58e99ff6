/*
 * Handles the reply to a QR code request for GroupColonelActivity. On success it builds a
 * ShareInfo from the returned URL and shows it in a QrCodePopupWindow at the bottom of the screen.
 * The ShareInfo is stored on the activity, where ShareResultListener reads it to match share
 * results. onFinish clears the activity's requesting flag.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.text.TextUtils;
import android.view.Gravity;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.GetGroupRequestResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.mine.partner.QrCodePopupWindow;
import com.qlq.ly.R;

class QrCodeCallback extends HttpResponseCallback<String> {
    final GroupColonelActivity activity;

    QrCodeCallback(GroupColonelActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String s, HttpResponse httpResponse) {
        if (!httpResponse.isSuccessful()) {
            ToastUtils.showToast(activity, activity.getString(R.string.get_qr_code_failed));
            return;
        }

        GetGroupRequestResponse response = activity.requestHelper.parse(s, GetGroupRequestResponse.class);
        // A bad HTTP status and a failed parse both end in the same QR-code-failed toast.
        if (response == null || !response.isSuccess()) {
            ToastUtils.showToast(activity, activity.getString(R.string.get_qr_code_failed));
            return;
        }

        String title = activity.getResources().getString(R.string.share_ttwg);
        String content = activity.getResources().getString(R.string.share_content);

        // The data field is the QR image URL; two more URLs are derived from it by inserting
        // suffixes before the file extension.
        String qrUrl = response.getData();
        String thumbnailUrl = "";
        String backgroundUrl = "";
        // An empty or null URL leaves both derived URLs as empty strings instead of passing them
        // to the helper.
        if (!TextUtils.isEmpty(qrUrl)) {
            backgroundUrl = com.lorvono.ttwg.core.social.FileNameHelper.appendSuffixBeforeExtension(qrUrl, "TY720");
            // The thumbnail is derived from the background URL, not the original, so it carries
            // both suffixes in turn.
            thumbnailUrl = com.lorvono.ttwg.core.social.FileNameHelper.appendSuffixBeforeExtension(backgroundUrl, "144X256");
        }

        // The QR URL goes in the third ShareInfo argument with an empty fourth, the reverse of
        // ShareInfoCallback.
        activity.shareInfo = new ShareInfo(title, content, qrUrl, "");
        activity.shareInfo.setThumbnailUrl(thumbnailUrl);
        activity.shareInfo.setBackgroundUrl(backgroundUrl);

        QrCodePopupWindow popupWindow = new QrCodePopupWindow(activity,
                activity.getString(R.string.colonel_tip_1),
                activity.getString(R.string.colonel_tip_3),
                activity.shareInfo,
                activity.listener);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
        // The popup is anchored to the activity's content root at the bottom, with no offset.
        popupWindow.showAtLocation((android.view.View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse httpResponse) {
        // No other method of this callback touches the requesting flag.
        activity.requesting = false;
    }
}
