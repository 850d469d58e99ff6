/*
 * Uploads a picked avatar image off the main thread and hands the outcome back to
 * UserDataActivity. doInBackground runs uploadPicture, which posts the file at filePath as a
 * multipart part through the shared HttpClientFactory and returns the raw response text.
 * onPostExecute passes that text to handleUploadResult. A parsed success that carries data goes on
 * to activity.uploadAvatarUrl together with the bitmap kept from construction, so the second step
 * reuses the same image. Every other outcome shows the avatar upload failure toast.
 */
package com.lorvono.ttwg.ui.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;
import com.lorvono.ttwg.lithttp.core.async.task.AsyncExecutor.AsyncTask2;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.request.body.MultipartBody;
import com.lorvono.ttwg.lithttp.core.http.request.body.part.MultipartFilePart;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * picture upload task.<br/>
 * 
 */
class AvatarUploadTask extends AsyncTask2 {

    final UserDataActivity activity;
    final String filePath;
    final HttpClientFactory httpClient;
    /**
     * The bitmap is not sent in the upload. It is only carried through to uploadAvatarUrl, so the
     * avatar view can show it once the URL step succeeds.
     */
    final Bitmap bitmap;
    
    AvatarUploadTask(UserDataActivity activity, String filePath, HttpClientFactory httpClient, Bitmap bitmap) {
        this.activity = activity;
        this.filePath = filePath;
        this.httpClient = httpClient;
        this.bitmap = bitmap;
    }

    @Override
    protected Object doInBackground() {
        return uploadPicture();
    }

    /**
     * The cast relies on doInBackground() returning the String produced by uploadPicture.
     */
    @Override
    protected void onPostExecute(Object result) {
        handleUploadResult((String) result);
    }

    protected String uploadPicture() {
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest httpRequest = new AppRequest("http://picture.app.example/picture/upload.html");

        MultipartBody body = new MultipartBody();
        // The part is named "pictureFile" and always labelled image/jpeg, whatever format the file
        // at filePath has.
        body.addPart(new MultipartFilePart("pictureFile", new File(filePath), "image/jpeg"));

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("albumType", "2");
        httpRequest.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post).setBody(body).setParams(params);

        // Runs synchronously on the background thread, and the returned text is what onPostExecute
        // later receives.
        HttpResponse httpResponse = httpClient.execute(httpRequest);
        httpResponse.printInfo();

        return httpResponse.getResult();
    }

    protected void handleUploadResult(String responseData) {
        // Loading is dismissed before any parsing, so all three outcomes below leave the screen
        // usable.
        activity.dismissLoading();
        if (!TextUtils.isEmpty(responseData)) {
            UploadPictureResponse response = (UploadPictureResponse) activity.dataModel.parse(responseData,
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
