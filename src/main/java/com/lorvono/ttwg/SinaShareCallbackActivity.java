/*
 * Short-lived activity that receives the Weibo share result. onCreate passes its intent to
 * SinaShareManager, with itself as the handler. onResponse turns the error code and transaction
 * into a StatusEvent, posts it on EventBus and closes the activity.
 */
package com.lorvono.ttwg;

import android.app.Activity;
import android.os.Bundle;

import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.social.SinaShareManager;
import com.qlq.ly.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import de.greenrobot.event.EventBus;

public class SinaShareCallbackActivity extends Activity implements IWeiboHandler.Response {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_share_callback);
        SinaShareManager.getInstance(this).handleWeiboResponse2(getIntent(), this);
    }

    @Override public void onResponse(BaseResponse baseResponse) {
        EventNames.StatusEvent event = new EventNames.StatusEvent();
        event.setCode(baseResponse.errCode);
        // The response's transaction string is sent as the event's message.
        event.setMessage(baseResponse.transaction);
        EventBus.getDefault().post(event);
        finish();
    }
}
