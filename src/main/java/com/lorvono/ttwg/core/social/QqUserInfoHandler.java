/*
 * Handler that turns a QQ user-info JSONObject, delivered as a message with what 0 and the object
 * in obj, into a ThirdUserInfo of type 3. That object carries the owner's access token, the
 * nickname and the figureurl_qq_2 image URL, and goes to the owner's user-info callback.
 */
package com.lorvono.ttwg.core.social;

import android.os.Handler;
import android.os.Message;

import com.lorvono.ttwg.bean.common.ThirdUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoHandler extends Handler {
    final QqAuthManager owner;

    QqUserInfoHandler(QqAuthManager authManager) {
        owner = authManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if(msg.what == 0){
            JSONObject response = (JSONObject)msg.obj;
            // Absent or unreadable fields stay as empty strings rather than null, so the callback
            // still gets both strings.
            String nickName = "";
            String figureurl = "";
            if (response.has("nickname")) {
                try {
                    nickName = response.getString("nickname");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (response.has("figureurl_qq_2")) {
                try {
                    figureurl = response.getString("figureurl_qq_2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(owner.userInfoCallback != null){
                ThirdUserInfo userInfo = new ThirdUserInfo(3, owner.accessToken, nickName, figureurl, null);
                owner.userInfoCallback.onThirdUserLoaded(userInfo);
            }
        }
    }
}
