/*
 * Finishes a webpage share: turns the downloaded picture into JPEG thumbnail bytes, falling back
 * to the bundled default icon when the bitmap is null or the download fails, then attaches the
 * message to the request and sends it. owner.owner is the WxPictureFetchTask holding the manager,
 * message and request. Both outcomes are reported to ErrorReporter under the tag weixin.
 */
package com.lorvono.ttwg.core.social;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.handler.BitmapResponseHandler;
import com.lorvono.ttwg.lithttp.core.util.log.ErrorReporter;
import com.qlq.ly.R;

class WxThumbDecodeCallback extends BitmapResponseHandler {
    final WxThumbDeliverTask owner;

    WxThumbDecodeCallback(WxThumbDeliverTask wxThumbDeliverTask) {
        owner = wxThumbDeliverTask;
    }

    @Override
    protected void onSuccess(HttpResponse response, HttpStatus status, HttpHeader[] headers) {
        ErrorReporter.report("weixin", "onSuccess");
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            // 判断图片大小是否超了（32KB）
            int bitmapSize = BitmapUtils.getBitmapSize(bitmap);
            // Sizes above 32768 (32 * 1024) are scaled with that limit before compression; smaller
            // bitmaps pass unchanged.
            if (bitmapSize > 32768) {
                bitmap = BitmapUtils.getScaledBitmap(bitmap, 32768);
            }
        } else {
            // bitmap默认为默认图
            bitmap = BitmapFactory.decodeResource(owner.owner.manager.context.getResources(), R.drawable.ic_shop_default);
        }
        // 缩略图
        byte[] bytes = BitmapUtils.compressToJpegBytes(bitmap, true);
        // Every branch reaches here with a bitmap, so thumbData is set before sending.
        owner.owner.message.thumbData = bytes;

        owner.owner.req.message = owner.owner.message;
        owner.owner.manager.api.sendReq(owner.owner.req);
    }

    @Override
    protected void onFailure(HttpResponse response, HttpError error) {
        // A failed download still sends the share, with the default icon as thumbnail.
        ErrorReporter.report("weixin", "onFailure");
        // 图片地址错误的，我们发送默认图
        // bitmap默认为默认图
        Bitmap bitmap = BitmapFactory.decodeResource(owner.owner.manager.context.getResources(), R.drawable.ic_shop_default);
        // 缩略图
        byte[] bytes = BitmapUtils.compressToJpegBytes(bitmap, true);
        owner.owner.message.thumbData = bytes;

        owner.owner.req.message = owner.owner.message;
        owner.owner.manager.api.sendReq(owner.owner.req);
    }
}
