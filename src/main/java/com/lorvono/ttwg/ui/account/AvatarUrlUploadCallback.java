package com.lorvono.ttwg.ui.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.BaseResponse;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.lithttp.core.http.h.a.c_2;
import com.lorvono.ttwg.lithttp.core.http.h.b_2;
import com.qlq.ly.R;

/**
 * Portrait url upload request callback.<br/>
 * 
 */
class AvatarUrlUploadCallback extends c_2<String> {

    final UserDataActivity activity;
    final Bitmap bitmap;
    final UploadPictureResponse.UploadPictureData uploadData;

    AvatarUrlUploadCallback(UserDataActivity activity, Bitmap bitmap, UploadPictureResponse.UploadPictureData data) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.uploadData = data;
    }

    /**
     * The avatar view changes only after the server accepts the URL, so a failure keeps the old
     * picture on screen.
     */
    @Override
    protected void a(String response, b_2 httpResponse) {
        Logger.log("AvatarUrlUploadRequest onSuccess data-->" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);

        } else {
            BaseResponse baseResponse = (BaseResponse) activity.dataModel.fromJson(response, BaseResponse.class);
            if (baseResponse != null && baseResponse.isSuccess()) {
                activity.avatarView.setImageBitmap(bitmap);

                EventNames.AccountEvent accountEvent = new EventNames.AccountEvent();
                // Without upload data the existing photo URL is kept, so the event carries the
                // previous URL.
                activity.accountInfo.setPhotoUrl(uploadData != null ? uploadData.getPictureURL() : activity.accountInfo
                        .getPhotoUrl());
                accountEvent.setAccountInfo(activity.accountInfo);

                // Posts the updated account info as an AccountEvent.
                b.a.a.c_2.a().d(accountEvent);

            } else {
                ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);
            }
        }
    }

    /**
     * Only loading is dismissed here; the avatar and account info stay unchanged.
     */
    @Override
    protected void a(com.lorvono.ttwg.lithttp.core.http.b.b_2 error, b_2 httpResponse) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        activity.dismissLoading();
    }

    @Override
    protected void a(b_2 httpResponse) {
        activity.dismissLoading();
    }

}
