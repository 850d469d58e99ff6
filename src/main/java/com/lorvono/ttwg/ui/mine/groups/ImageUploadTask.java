/*
 * Uploads local images one by one on a background thread and returns their server picture ids to
 * PerfectLicenseActivity. doInBackground runs uploadPictures, which maps each key of imagePaths to
 * the id of its uploaded file. onPostExecute hands that map to onUploadComplete, which submits the
 * commander info only if every key got an id.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;
import com.lorvono.ttwg.lithttp.core.async.task.AsyncExecutor;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.MultipartBody;
import com.lorvono.ttwg.lithttp.core.http.request.body.part.MultipartFilePart;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class ImageUploadTask extends AsyncExecutor.AsyncTask2 {
    final PerfectLicenseActivity activity;

    /**
     * Raw map from key to local file path; its size is what onUploadComplete compares against.
     */
    final HashMap imagePaths;

    final HttpClientFactory httpClient;

    ImageUploadTask(PerfectLicenseActivity activity, HashMap imagePaths, HttpClientFactory httpClient) {
        super();
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.httpClient = httpClient;
    }

    @Override
    protected Object doInBackground() {
        return uploadPictures();
    }

    @Override
    protected void onPostExecute(Object result) {
        onUploadComplete((HashMap<String, String>)result);
    }

    protected HashMap<String, String> uploadPictures() {
        HashMap<String, String> uploadedIds = new HashMap<>();

        Set<Map.Entry> entries = imagePaths.entrySet();

        for(Map.Entry entry : entries) {
            String key = (String)entry.getKey();
            String val = (String)entry.getValue();

            File originalFile = new File(val);

            // A missing file is skipped, leaving its key without an id, which later fails the size
            // check.
            if(!originalFile.exists()) {
                continue;
            }

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                FileInputStream in = new FileInputStream(originalFile);
                Bitmap bitmap;
                try {
                    // The bitmap is decoded in full only to measure its size; the stream is closed
                    // in finally whatever decoding does.
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }

                // A file that cannot be decoded is skipped like a missing one.
                if(bitmap == null) {
                    continue;
                }

                int bitmapSize = BitmapUtils.getBitmapSize(bitmap);

                // 图片过大时压缩保存到临时文件再上传
                if(bitmapSize >= 2097152) {
                    String tempFilePath = BitmapUtils.appendSuffixToFileName(val, "_temp");
                    boolean saved = BitmapUtils.saveScaledBitmap(bitmap, tempFilePath, 2097152);

                    if(saved) {
                        val = tempFilePath; // 替换文件路径
                    } else {
                        // A failed save ends the whole loop with the ids gathered so far, so the
                        // result is short and onUploadComplete shows the failure toast.
                        return uploadedIds;
                    }
                }

                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            HttpRequest request = new AppRequest("http://picture.shop.example/picture/upload.html");

            // 组装请求数据
            MultipartBody body = new MultipartBody();
            body.addPart(new MultipartFilePart("pictureFile", new File(val), "image/*"));

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // 相册类型
            params.put("albumType", "-1");

            request.setMethod(HttpMethod.Post)
                    .setBody(body)
                    .setParams(params);

            // Blocks until the reply arrives, so uploads go out strictly one after another.
            HttpResponse httpResponse = httpClient.execute(request);
            httpResponse.printInfo();

            UploadPictureResponse response = activity.helper.parse(httpResponse.getResult(), UploadPictureResponse.class);

            // Only a parsed, successful response with data records an id, stored as its decimal
            // string.
            if(response != null && response.isSuccess() && response.getData() != null) {
                long id = response.getData().getId();
                uploadedIds.put(key, "" + id);
            }
        }

        return uploadedIds;
    }

    protected void onUploadComplete(HashMap<String, String> ids) {
        // Dismissed before any check, so the progress indicator closes on every outcome.
        activity.dismissProgress();

        if (ids == null) {
            return;
        }

        // Equal sizes mean every key got an id, because the result only holds keys taken from
        // imagePaths.
        if (ids.size() == imagePaths.size()) {
            activity.uploadedIds = ids;
            activity.submitCommanderInfo();
        } else {
            ToastUtils.showToastRes(activity, R.string.upload_image_fail);
        }
    }
}
