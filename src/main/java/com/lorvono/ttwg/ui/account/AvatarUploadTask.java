package com.lorvono.ttwg.ui.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;
import com.lorvono.ttwg.lithttp.core.a.a.a_2.a_3;
import com.lorvono.ttwg.lithttp.core.http.a_2;
import com.lorvono.ttwg.lithttp.core.http.g.a.f;
import com.lorvono.ttwg.lithttp.core.http.g.a.a.d_2;
import com.lorvono.ttwg.lithttp.core.http.h.b_2;
import com.qlq.ly.R;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * picture upload task.<br/>
 * 
 */
class AvatarUploadTask extends a_3 {

    final UserDataActivity activity;
    final String filePath;
    final a_2 request;
    final Bitmap bitmap;
    
    AvatarUploadTask(UserDataActivity activity, String filePath, a_2 request, Bitmap bitmap) {
        this.activity = activity;
        this.filePath = filePath;
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    protected Object a() {
        return uploadPicture();
    }

    /**
     * The cast relies on a() returning the String produced by uploadPicture.
     */
    @Override
    protected void a(Object result) {
        handleUploadResult((String) result);
    }

    /**
     * Sends the file at filePath under the name pictureFile, typed image/jpeg, with albumType set
     * to 2, and returns the response body.
     */
    protected String uploadPicture() {
        com.lorvono.ttwg.lithttp.core.http.g.a_2 httpRequest = new AppRequest("http://picture.app.example/picture/upload.html");

        f body = new f();
        body.a(new d_2("pictureFile", new File(filePath), "image/jpeg"));

        // LinkedHashMap keeps the parameters in insertion order.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("albumType", "2");
        httpRequest.a(com.lorvono.ttwg.lithttp.core.http.g.b.b_2.Post).a(body).b(params);

        b_2 httpResponse = request.a(httpRequest);
        httpResponse.s();

        return httpResponse.a();
    }

    /**
     * Loading is hidden first, so every outcome below leaves it closed. Empty, unparsable,
     * unsuccessful and data-less responses all show the same failure toast. Only a response with
     * data moves on to uploadAvatarUrl with the bitmap.
     */
    protected void handleUploadResult(String responseData) {
        activity.dismissLoading();
        if (!TextUtils.isEmpty(responseData)) {
            UploadPictureResponse response = (UploadPictureResponse) activity.dataModel.fromJson(responseData,
                    UploadPictureResponse.class);

            if (response != null && response.isSuccess()) {
                UploadPictureResponse.UploadPictureData data = response.getData();
                if (data != null) {
                    activity.uploadAvatarUrl(data, bitmap);

                } else {
                    ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);
                }

            } else {
                ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);
            }

        } else {
            ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);
        }
    }

}
