/*
 * Handles the downloaded image of a picture share, reached through WxImageDeliverTask: it wraps
 * the bitmap in a WXImageObject as the message body. It then either sends the request at once or,
 * when a thumbnail URL is set, starts a thread that fetches the thumbnail and sends later.
 * owner.owner is the WxImageShareTask holding the message, request, thumbnail URL and manager.
 */
package com.lorvono.ttwg.core.social;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.handler.BitmapResponseHandler;
import com.tencent.mm.sdk.modelmsg.WXImageObject;

class WxImageDecodeCallback extends BitmapResponseHandler {
    final WxImageDeliverTask owner;

    WxImageDecodeCallback(WxImageDeliverTask wxImageDeliverTask) {
        owner = wxImageDeliverTask;
    }

    @Override
    protected void onSuccess(HttpResponse response, HttpStatus status, HttpHeader[] headers) {
        Bitmap bitmap = response.getBitmap();
        // A null bitmap sends nothing, and onFailure is empty, so a failed image download ends the
        // share without any request.
        if (bitmap != null) {
            // mediaObject
            WXImageObject imageObject = new WXImageObject(bitmap);
            owner.owner.message.mediaObject = imageObject;
            // 有的图片没有缩略图
            if(!TextUtils.isEmpty(owner.owner.thumbUrl)){
                // The request is not sent here; WxThumbResultCallback sends it once the thumbnail
                // arrives.
                HttpClientFactory fetcher = HttpClientFactory.create(owner.owner.manager.context);
                // 请求缩略图
                new Thread(new WxThumbFetchTask(this, fetcher)).start();
            }else {
                // 直接发送
                owner.owner.req.message = owner.owner.message;
                owner.owner.manager.api.sendReq(owner.owner.req);
            }
        }
    }

    @Override
    protected void onFailure(HttpResponse response, HttpError error) {
    }
}
