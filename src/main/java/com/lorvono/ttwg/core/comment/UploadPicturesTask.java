/*
 * Uploads every picture attached to each reviewed item, then hands the resulting item-to-id map
 * back to the CommentSubmitter so it can publish the review. doInBackground does the blocking work
 * in uploadImages. onPostExecute passes the result to onUploadFinished, which stores it in the
 * submitter's uploadedImages and then calls publishComment. Large images are first rewritten as a
 * scaled temporary file, and each upload response is parsed with the submitter's parser.
 */
package com.lorvono.ttwg.core.comment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.bean.common.GoodsComment;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class UploadPicturesTask extends com.lorvono.ttwg.lithttp.core.async.task.AsyncExecutor.AsyncTask2<HashMap<String, ArrayList<String>>> {

    final CommentSubmitter submitter;
    /**
     * A raw map whose values uploadImages reads as GoodsComment through an unchecked cast.
     */
    final HashMap imageMap;
    final com.lorvono.ttwg.lithttp.core.http.HttpClientFactory client;

    final OrderResponse.OrderInfo.Order order;
    final int attitudeNum;
    final int speedNum;


    UploadPicturesTask(CommentSubmitter submitter, HashMap imageMap, com.lorvono.ttwg.lithttp.core.http.HttpClientFactory client, OrderResponse.OrderInfo.Order order, int attitudeNum, int speedNum) {

        this.submitter = submitter;
        this.imageMap = imageMap;
        this.client = client;
        this.order = order;
        this.attitudeNum = attitudeNum;
        this.speedNum = speedNum;
    }

    @Override
    protected HashMap<String, ArrayList<String>> doInBackground() {
        return uploadImages();
    }

    @Override
    protected void onPostExecute(HashMap<String, ArrayList<String>> finalRequests) {
        onUploadFinished(finalRequests);
    }

    protected HashMap<String, ArrayList<String>> uploadImages() {
        HashMap<String, ArrayList<String>> finalRequests = new HashMap<String, ArrayList<String>>();

        // Entries with no images get no key in the result, so buildRequest leaves their picture
        // list unset.
        for (Map.Entry<String, GoodsComment> entry : ((Set<Map.Entry<String, GoodsComment>>) imageMap.entrySet())) {
            String itemId = entry.getKey();
            ArrayList<String> pictureUrls = entry.getValue().getImages();
            if (pictureUrls.size() != 0) {
                ArrayList<String> ids = new ArrayList<String>();
                for (String pictureUrl : pictureUrls) {
                    // Paths that do not exist are skipped, with no upload and no placeholder id.
                    File file = new File(pictureUrl);
                    if (file.exists()) {
                        try {
                            Bitmap bitmap = null;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            FileInputStream in = new FileInputStream(file);
                            try {
                                // The full image is decoded only to measure its in-memory size;
                                // the finally block closes the stream even if decoding throws.
                                bitmap = BitmapFactory.decodeStream(in, null, options);
                            } finally {
                                try {
                                    in.close();
                                } catch (IOException ignored) {
                                }
                            }
                            // A null decode counts as size 0, so that file is uploaded unchanged.
                            int imageSize = bitmap == null ? 0 : BitmapUtils.getBitmapSize(bitmap);
                            // 超过2M的图片先压缩到临时文件再上传
                            if (imageSize >= 2097152) {
                                String newPath = BitmapUtils.appendSuffixToFileName(pictureUrl, "_temp");
                                if (BitmapUtils.saveScaledBitmap(bitmap, newPath, 2097152)) {
                                    pictureUrl = newPath;
                                } else {
                                    // When scaling fails, the loop over this item's pictures ends:
                                    // this picture and any later ones for the item are not
                                    // uploaded, but the ids gathered so far are still stored.
                                    break;
                                }
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        } catch (FileNotFoundException e) {
                            // An unopenable file is only logged; execution continues and uploads
                            // the original path.
                            e.printStackTrace();
                        }
                        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://picture.mall.example/picture/upload.html");
                        com.lorvono.ttwg.lithttp.core.http.request.body.MultipartBody body = new com.lorvono.ttwg.lithttp.core.http.request.body.MultipartBody();
                        // pictureUrl now points at the scaled temporary file if the image measured
                        // 2097152 bytes (2 MiB) or more, and at the original file otherwise.
                        body.addPart(new com.lorvono.ttwg.lithttp.core.http.request.body.part.MultipartFilePart("pictureFile", new File(pictureUrl), "image/*"));
                        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                        params.put("albumType", "3");
                        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post).setBody(body).setParams(params);
                        // A blocking call on the factory, made from within doInBackground.
                        com.lorvono.ttwg.lithttp.core.http.response.HttpResponse resp = client.execute(request);
                        resp.printInfo();
                        // Any unparseable, failed or data-less response is skipped without notice,
                        // so ids can hold fewer entries than the item has pictures. For three
                        // pictures with one failed upload, the list holds two ids.
                        UploadPictureResponse response = (UploadPictureResponse) submitter.parse(resp.getResult(), UploadPictureResponse.class);
                        if (response != null) {
                            if (response.isSuccess()) {
                                if (response.getData() != null) {
                                    ids.add("" + response.getData().getId());
                                }
                            }
                        }

                    }
                }
                finalRequests.put(itemId, ids);
            }
        }
        return finalRequests;
    }

    /**
     * A null map reports failure and does not publish; otherwise the map replaces the submitter's
     * uploadedImages rather than merging into it.
     */
    protected void onUploadFinished(HashMap<String, ArrayList<String>> finalRequests) {
        if (finalRequests == null) {
            if (submitter.callback != null) {
                submitter.callback.onCommentFailed();
            }
            return;
        }
        submitter.uploadedImages = finalRequests;
        submitter.publishComment(imageMap, order, attitudeNum, speedNum);
    }
}
