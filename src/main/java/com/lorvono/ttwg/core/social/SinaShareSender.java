/*
 * Turns a ready Weibo media object into a WeiboMultiMessage and sends it through the manager's
 * share API from the activity that was passed to share. The message slot is chosen by the type
 * code the manager supplied. The request carries the share's transaction so the later StatusEvent
 * can be matched in onSinaShareResultEvent. If preparation fails, it shows a toast and files an
 * error report instead.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.qlq.ly.R;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

class SinaShareSender implements SinaShareManager.ShareCallback {

    final SinaShareManager manager;
    final ShareInfo shareInfo;
    final Activity activity;

    SinaShareSender(SinaShareManager manager, ShareInfo shareInfo, Activity activity) {

        this.manager = manager;
        this.shareInfo = shareInfo;
        this.activity = activity;
    }

    @Override
    public void onShareReady(BaseMediaObject mediaObject, int msgType) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // 消息类型：1 文本，2 图片，5 网页
        switch (msgType) {

            case 1: {

                weiboMessage.textObject = (TextObject) mediaObject;
                break;
            }

            case 2: {

                weiboMessage.imageObject = (ImageObject) mediaObject;
                break;
            }

            case 5: {

                weiboMessage.mediaObject = mediaObject;
                break;
            }

            // Unknown codes are handled like 5 and placed in the generic media slot.
            default: {

                weiboMessage.mediaObject = mediaObject;
            }
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = shareInfo.getTransaction();
        request.multiMessage = weiboMessage;

        Logger.logWithTag("sina", "sendRequest");

        manager.getWeiboApi().sendRequest(activity, request);
    }

    @Override
    public void onShareFailed() {
        ToastUtils.showToast(manager.activity, manager.activity.getString(R.string.content_no_support));
        // The report carries a newly created NullPointerException as its throwable; no exception
        // was actually thrown here.
        com.lorvono.ttwg.lithttp.core.util.log.ErrorReporter.report("sina", manager.activity.getString(R.string.content_no_support), new NullPointerException());
    }
}
