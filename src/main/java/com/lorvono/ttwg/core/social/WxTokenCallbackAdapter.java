/*
 * Relays the token exchange outcome to the manager's login callback: success passes the openid,
 * type 2 and unionid from the stored token; failure passes an empty message.
 */
package com.lorvono.ttwg.core.social;

class WxTokenCallbackAdapter implements WxManager.TokenCallback {
    final WxManager owner;

    WxTokenCallbackAdapter(WxManager wxManager) {
        owner = wxManager;
    }

    @Override
    public void onTokenSuccess() {
        if(owner.authCallback != null)
            owner.authCallback.onSuccess(owner.token.getOpenid(), 2, owner.token.getUnionid());
    }

    @Override
    public void onTokenFailure() {
        if(owner.authCallback != null)
            owner.authCallback.onFailure("");
    }
}
