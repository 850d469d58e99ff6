/*
 * Groups three callback interfaces through which asynchronous work reports back: a loaded
 * third-party user or an error, a login result with uid, login type and union id or a failure, and
 * a share outcome keyed by a party code.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.bean.common.ThirdUserInfo;

public abstract class AccountCallbacks {

    public interface ThirdLoginCallback {

        void onThirdUserLoaded(ThirdUserInfo thirdUser);

        void onError(String error);
    }

    public interface ResultCallback {

        void onSuccess(String uid, int loginType, String unionId);

        void onFailure(String error);
    }


    public interface ShareResultCallback {

        void onShareSuccess(String partyCode);

        void onShareFailure(String partyCode, String errCode);
    }
}
