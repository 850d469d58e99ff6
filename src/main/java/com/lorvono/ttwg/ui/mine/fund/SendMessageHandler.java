/*
 * Writes the text carried by a message into the activity's verifyCodeEdit field; messages with any
 * other what value are ignored.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.os.Handler;
import android.os.Message;

class SendMessageHandler extends Handler {
    final SendMessageActivity activity;

    SendMessageHandler(SendMessageActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1854: 携带验证码内容的消息
        if (msg.what == 1854) {
            // The message's obj must be a String, or the cast fails.
            String content = (String) msg.obj;
            activity.verifyCodeEdit.setText(content);
        }
    }
}
