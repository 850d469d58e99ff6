/*
 * Keeps one process-wide cache of account info and a queue of listeners waiting for it. It makes
 * sure only one server request runs at a time. The instance subscribes to EventBus, so a login
 * event fetches the info, a logout clears it, and an account event replaces it. fetchAccountInfo
 * sets loading and pending and then sends the request. AccountInfoCallback fills the cache and
 * calls notifyListeners, which calls each queued listener once, empties the queue and clears
 * loading. reset unsubscribes and drops the instance, so the next getInstance builds a new one.
 */
package com.lorvono.ttwg;

import android.content.Context;

import com.lorvono.ttwg.bean.request.AccountInfoRequest;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 保存账户中心信息
 */
public class AccountInfoManager {
    private static AccountInfoManager instance;
    private Context context;
    AccountInfoResponse.AccountInfo accountInfo;
    private ArrayList<AccountInfoListener> listeners;
    SimpleJsonParser jsonParser;
    boolean accountLoaded;
    /**
     * This flag stops a second request while one is running. notifyListeners and clearAccountInfo
     * both set it back to false.
     */
    private boolean loading;
    // The callback of the running request; a reply to any other is dropped.
    AccountInfoCallback pending;

    private AccountInfoManager(Context context) {
        this.context = context;
        jsonParser = new SimpleJsonParser();
        listeners = new ArrayList<>();
        // Sticky registration hands over the last sticky LoginStateEvent at once. A login state
        // that was already posted therefore starts a fetch while the instance is being built.
        EventBus.getDefault().registerSticky(this, "onLoginOrLogout", EventNames.LoginStateEvent.class);
        EventBus.getDefault().register(this, "onUpdateUserInfo", EventNames.AccountEvent.class);
    }

    public static AccountInfoManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an Activity.
            instance = new AccountInfoManager(context.getApplicationContext());
        }
        return instance;
    }

    public static void reset() {
        if (instance != null) {
            EventBus.getDefault().unregister(instance);
            // clearAccountInfo also sets pending to null, so a reply still on its way after reset
            // is ignored.
            instance.clearAccountInfo();
        }
        instance = null;
    }

    /**
     * 获取账户信息
     *
     * @return 可能为 null，请注意异步获取
     */
    public AccountInfoResponse.AccountInfo getAccountInfo() {
        // When nothing is cached, this starts an asynchronous fetch and still returns null on this
        // call.
        if (accountInfo == null) {
            fetchAccountInfo();
        }
        return accountInfo;
    }

    public AccountInfoResponse.AccountInfo requestAccountInfo(AccountInfoListener listener) {
        // The listener is queued only when no info is cached; when info is already cached it is
        // not called here and the return value carries the info.
        Logger.logWithTag("AccountInfo onGetAccountInfo", "mAccountInfo-->" + accountInfo);
        if (accountInfo == null) {
            listeners.add(listener);
            fetchAccountInfo();
        }
        return accountInfo;
    }

    private void fetchAccountInfo() {
        // A call made while a request runs adds no second request. Listeners queued in the
        // meantime are still called when the running request's reply arrives.
        if (loading) {
            return;
        }
        if (accountLoaded &&
                accountInfo != null) {
            notifyListeners(true, accountInfo, "");
        } else {
            // With no account in memory or in the database, nothing is sent and loading stays
            // false. Queued listeners then wait for a later reply or a clear.
            if (App.getInstance().getAccount() != null) {
                loading = true;
                long accountId = App.getInstance().getAccount().getAccountId();
                HttpClient client = HttpClient.create(HttpClientFactory.create(context));
                HttpRequest request = new AppRequest("http://user.api.example/manage/user/info/getuserinfo.html");
                request.setMethod(HttpMethod.Post);
                request.setBody(new JsonRequestBody(new AccountInfoRequest(accountId)));
                // pending is set before execute, so the identity check in AccountInfoCallback
                // matches this request and no other.
                pending = new AccountInfoCallback(this);
                client.execute(request, pending);
            }
        }
    }

    final void notifyListeners(boolean success,
                         AccountInfoResponse.AccountInfo accountInfo, String message) {
        if (listeners.size() > 0) {
            for (AccountInfoListener listener : listeners) {
                // Null entries in the queue are skipped.
                if (listener == null) {
                    continue;
                }
                if (success) {
                    listener.onSuccess(accountInfo);
                } else {
                    listener.onFailure(message);
                }
            }
        }
        // The queue is emptied and loading is cleared even when there were no listeners, so the
        // next fetch is allowed to send a request.
        listeners.clear();
        loading = false;
    }

    public void onLoginOrLogout(EventNames.LoginStateEvent event) {
        if (event != null) {
            if (event.getLoggedIn()) {
                // Login fetches only when nothing is cached. Otherwise the cached info is kept.
                getAccountInfo();
            } else {
                clearAccountInfo();
            }
        }
    }

    public void onUpdateUserInfo(EventNames.AccountEvent event) {
        // This replaces the cache with the event's object directly. A null value here makes the
        // next getAccountInfo fetch from the server again.
        accountInfo = event.getAccountInfo();
    }

    public void clearAccountInfo() {
        // accountLoaded stays true, but fetchAccountInfo also requires non-null info, so the next
        // fetch still hits the server. A request still running is dropped with its reply.
        accountInfo = null;
        listeners.clear();
        pending = null;
        loading = false;
    }

    public interface AccountInfoListener {
        void onSuccess(AccountInfoResponse.AccountInfo accountInfo);

        void onFailure(String errMsg);
    }
}
