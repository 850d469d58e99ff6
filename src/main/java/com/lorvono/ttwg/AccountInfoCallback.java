/*
 * Handles the server reply to one account-info request that AccountInfoManager started. The reply
 * is acted on only while the manager's pending field still points at this callback. It writes the
 * parsed info into the manager's shared fields before notifyListeners runs.
 */
package com.lorvono.ttwg;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * Turns the account-info reply into a notifyListeners call, which also clears the manager's
 * loading flag. The reply to a request that a logout dropped is ignored.
 */
class AccountInfoCallback extends HttpResponseCallback<String> {
    final AccountInfoManager outer;

    AccountInfoCallback(AccountInfoManager outer) {
        this.outer = outer;
    }

    @Override protected void onFinish(HttpResponse response) {

    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        // This is an identity check. clearAccountInfo sets pending to null, and a later fetch
        // replaces it, so the reply from any earlier request stops here.
        if (outer.pending != this) {
            return;
        }
        Logger.logWithTag("AccountInfo getAccountInfoFromServer",
                "data-->" + data);
        AccountInfoResponse accountInfoResponse = (AccountInfoResponse) outer.jsonParser.parse(data, AccountInfoResponse.class);
        // A body that fails to parse, or that carries a failure flag, counts as a failure, and
        // listeners get response.toString() as the message.
        if (accountInfoResponse == null || !accountInfoResponse.isSuccess()) {
            outer.notifyListeners(false, null, response.toString());
            return;
        }
        AccountInfoResponse.AccountInfo accountInfo = accountInfoResponse.getData();
        if (accountInfo != null) {
            // accountLoaded is set here and nowhere else, and it is never set back to false. Only
            // reset, which builds a new instance, starts it fresh.
            outer.accountLoaded = true;
            outer.accountInfo = accountInfo;
            outer.notifyListeners(true, outer.accountInfo, "");
            return;
        }
        // A reply marked as a success but carrying no data is still reported as a failure.
        outer.notifyListeners(false, null, response.toString());
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        if (outer.pending != this) {
            return;
        }
        outer.notifyListeners(false, null, response.toString());
    }
}
