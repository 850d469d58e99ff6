/*
 * Handles the server reply to the second avatar step, in which the uploaded picture's URL is
 * submitted. On a parsed success it shows the new bitmap in avatarView, stores the picture URL in
 * the shared accountInfo and posts an AccountEvent on the default EventBus, so subscribers see the
 * changed account. An empty or failed reply gives the avatar failure toast. Loading is dismissed
 * in onFinish and also in onFailure.
 */
package com.lorvono.ttwg.ui.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.BaseResponse;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

/**
 * Portrait url upload request callback.<br/>
 * 
 */
class AvatarUrlUploadCallback extends HttpResponseCallback<String> {

    final UserDataActivity activity;
    final Bitmap bitmap;
    /**
     * Data returned by the first upload step; may be null, in which case the stored photo URL is
     * left unchanged.
     */
    final UploadPictureResponse.UploadPictureData uploadData;

    AvatarUrlUploadCallback(UserDataActivity activity, Bitmap bitmap, UploadPictureResponse.UploadPictureData data) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.uploadData = data;
    }

    @Override
    protected void onSuccess(String response, HttpResponse httpResponse) {
        Logger.log("AvatarUrlUploadRequest onSuccess data-->" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);

        } else {
            BaseResponse baseResponse = (BaseResponse) activity.dataModel.parse(response, BaseResponse.class);
            if (baseResponse != null && baseResponse.isSuccess()) {
                activity.avatarView.setImageBitmap(bitmap);

                EventNames.AccountEvent accountEvent = new EventNames.AccountEvent();
                // Falls back to the current photo URL when uploadData is null, so the event still
                // carries a filled accountInfo.
                activity.accountInfo.setPhotoUrl(uploadData != null ? uploadData.getPictureURL() : activity.accountInfo
                        .getPhotoUrl());
                accountEvent.setAccountInfo(activity.accountInfo);

                // Posted only after accountInfo is updated, so subscribers read the new photo URL.
                de.greenrobot.event.EventBus.getDefault().post(accountEvent);

            } else {
                ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);
            }
        }
    }

    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, HttpResponse httpResponse) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        activity.dismissLoading();
    }

    @Override
    protected void onFinish(HttpResponse httpResponse) {
        activity.dismissLoading();
    }

}
