/*
 * Uploads the pictures chosen for an after-sale request one at a time, then either triggers the
 * return submission or reports failure. Each existing file is decoded to measure it and, when too
 * large, rewritten as a scaled "_temp" copy. The file is then posted as a multipart request, and
 * the activity's imageSelector parses each reply. handleUploadResult collects the returned picture
 * ids into activity.uploadedImageUrls and calls submitReturnRequest only when every reply
 * succeeded.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;
import com.qlq.ly.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * doInBackground() uploads the pictures and onPostExecute(Object) handles the resulting list.
 * Files that do not exist are skipped, so results can be shorter than pictures.
 */
class PictureUploadTask extends com.lorvono.ttwg.lithttp.core.async.task.AsyncExecutor.AsyncTask2 {

    /**
     * 所在页面
     */
    private final OrderReturnActivity activity;

    /**
     * 要上传的图片列表，每个元素保存图片文件的绝对路径或相对路径
     */
    private final ArrayList pictures;

    /**
     * HTTP客户端
     */
    private final com.lorvono.ttwg.lithttp.core.http.HttpClientFactory httpClient;
    
    /**
     * pictures is a raw list that must hold only Strings. uploadPictures casts it, so any other
     * element fails with ClassCastException.
     */
    PictureUploadTask(OrderReturnActivity activity, ArrayList pictures, com.lorvono.ttwg.lithttp.core.http.HttpClientFactory httpClient) {
        super();
        this.activity = activity;
        this.pictures = pictures;
        this.httpClient = httpClient;
    }

    @Override
    protected Object doInBackground() {
        return uploadPictures();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleUploadResult((ArrayList<UploadPictureResponse>) result);
    }

    /**
     * 上传图片
     * @return  上传结果
     */
    @SuppressWarnings("unchecked")
    protected ArrayList<UploadPictureResponse> uploadPictures() {
        ArrayList<UploadPictureResponse> results = new ArrayList<UploadPictureResponse>();
        for (String fileName : (ArrayList<String>) pictures) {
            // 生成图片HTTP实体
            File filePhoto = new File(fileName);
            if (filePhoto.exists()) {
                // 图片文件存在，处理图片尺寸等属性
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    FileInputStream in = new FileInputStream(filePhoto);
                    Bitmap bitmap;
                    try {
                        // The options are left at their defaults, so the full image is decoded
                        // just to measure it. decodeStream returns null for data it cannot decode.
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    } finally {
                        try {
                            // Closing in finally releases the file handle even when decoding
                            // throws.
                            in.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                    // A file that cannot be decoded gets size 0, so it skips scaling and is
                    // uploaded unchanged.
                    int bitmapSize = bitmap == null ? 0 : BitmapUtils.getBitmapSize(bitmap);
                    // The same 2097152 is also the limit passed to saveScaledBitmap. For example,
                    // a bitmap measuring 3000000 is rewritten, while one measuring 2000000 is sent
                    // as is.
                    if (bitmapSize >= 2097152) {
                        // 图片太大，需要缩小
                        String newFileName = BitmapUtils.appendSuffixToFileName(fileName, "_temp");
                        // A failed scale adds a null result and returns at once. Later pictures
                        // are never uploaded, and handleUploadResult treats the whole batch as
                        // failed.
                        if (!BitmapUtils.saveScaledBitmap(bitmap, newFileName, 2097152)) {
                            // 缩放图片失败，不再上传剩余图片
                            results.add(null);
                            return results;
                        }

                        // fileName is reassigned so the multipart part below reads the scaled copy
                        // rather than the original.
                        fileName = newFileName;
                    }
                    // The bitmap is recycled only after any scaling has used it, freeing its
                    // pixels before the next file is decoded.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (FileNotFoundException fne) {
                    // If opening fails, the exception is only logged and the code still builds an
                    // upload request for that path.
                    fne.printStackTrace();
                }

                // 生成上传图片的HTTP请求
                com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://images.example/picture/upload.html");

                com.lorvono.ttwg.lithttp.core.http.request.body.MultipartBody body = new com.lorvono.ttwg.lithttp.core.http.request.body.MultipartBody();
                // The part name pictureFile and albumType "3" are the same for every picture; only
                // the file path changes.
                body.addPart(new com.lorvono.ttwg.lithttp.core.http.request.body.part.MultipartFilePart("pictureFile", new File(fileName), "image/*"));
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("albumType", "3");
                request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post).setBody(body).setParams(params);

                // 发送请求
                com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response = httpClient.execute(request);
                // execute returns the response directly, so uploads happen strictly in list order,
                // one after another.
                response.printInfo();
                String responseText = response.getResult();
                // Whatever parse returns, including null, is added, so the results hold one slot
                // per uploaded file in input order.
                UploadPictureResponse resp = (UploadPictureResponse) activity.imageSelector.parse(responseText, UploadPictureResponse.class);
                results.add(resp);
            }
        }
        return results;
    }

    /**
     * 处理上传结果
     * @param results        上传结果
     */
    protected void handleUploadResult(ArrayList<UploadPictureResponse> results) {
        // The loading indicator is hidden before any branch, so it goes away on success and
        // failure alike.
        activity.hideLoading();
        // A null result list is treated as failure and shows the same toast.
        if (results == null) {
            ToastUtils.showToast(activity, activity.getString(R.string.upload_image_failed));
            return;
        }
        // 检查返回结果并处理
        boolean allRight = true;
        // A reply counts as failed if it is null, has no data or reports isSuccess() false. The
        // first such reply stops the scan.
        for (UploadPictureResponse resp : results) {
            if (resp == null || resp.getData() == null || !resp.isSuccess()) {
                // 存在一个请求出错，整体代表失败
                allRight = false;
                break;
            }
            // Ids are appended as strings in upload order; for example, replies with ids 101 and
            // 102 add "101" and then "102".
            activity.uploadedImageUrls.add(String.valueOf(resp.getData().getId()));
        }

        if (!allRight) {
            // 有照片上传失败，清空已经成功上传的数据，提示句子
            activity.uploadedImageUrls.clear();
            ToastUtils.showToast(activity, activity.getString(R.string.upload_image_failed));
            return;
        }
        // If none of the files existed, results is empty, the loop adds nothing, and submission
        // still goes ahead.
        activity.submitReturnRequest();     // 根据用户输入的数据提交售后请求
    }

}
