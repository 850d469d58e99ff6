/*
 * Last step of a picture share with a thumbnail: scales the thumbnail if its measured size exceeds
 * 32768, sets it on the message that already holds the image, and sends the request.
 * owner.owner.owner.owner.owner walks back through WxThumbShowTask, WxThumbFetchTask,
 * WxImageDecodeCallback and WxImageDeliverTask to the WxImageShareTask.
 */
package com.lorvono.ttwg.core.social;

import android.graphics.Bitmap;

import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.handler.BitmapResponseHandler;

class WxThumbResultCallback extends BitmapResponseHandler {
    final WxThumbShowTask owner;

    WxThumbResultCallback(WxThumbShowTask wxThumbShowTask) {
        owner = wxThumbShowTask;
    }

    @Override
    protected void onSuccess(HttpResponse thumbResponse, HttpStatus status, HttpHeader[] headers) {
        Bitmap bitmap = thumbResponse.getBitmap();
        // A null thumbnail or a failed fetch sends nothing, so the image share ends without a
        // request.
        if (bitmap != null) {
            // 判断图片大小是否超了（32KB）
            int bitmapSize = BitmapUtils.getBitmapSize(bitmap);
            if (bitmapSize > 32768) {
                bitmap = BitmapUtils.getScaledBitmap(bitmap, 32768);
            }
            owner.owner.owner.owner.owner.message.setThumbImage(bitmap);
            // 发送请求
            owner.owner.owner.owner.owner.req.message = owner.owner.owner.owner.owner.message;
            owner.owner.owner.owner.owner.manager.api.sendReq(owner.owner.owner.owner.owner.req);
        }
    }

    @Override
    protected void onFailure(HttpResponse response, HttpError error) {
        // 缩略图错误的情况，不执行任何操作
    }
}
