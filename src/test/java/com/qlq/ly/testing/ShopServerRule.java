package com.qlq.ly.testing;

import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.util.MyApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import shopserver.ShopServer;

/** Starts the server stand-in for a test and sends the app's http and https URLs to it. */
public class ShopServerRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() throws Throwable {
        server = ShopServer.start();
        LocalHttpRedirect.redirectTo(server.port());
        // The older program's content store, reached also by its Apache client, which the redirect misses.
        MyApp.serverUrl = "http://127.0.0.1:" + server.port();
    }

    /** Signs a user of the stand-in in as the current program keeps it: a session and the saved account. */
    public Account signIn(String token, long userId) throws Exception {
        AccountInfoManager.reset();
        server.data.getJSONObject("sessions").put(token, userId);
        Account account = new Account();
        account.setAccountId(userId);
        account.setCookie("session=" + token);
        account.save();
        return account;
    }

    /** The older program's content-store row of the table whose field holds the value, or null. */
    public JSONObject contentRow(String table, String field, String value) throws Exception {
        JSONArray rows = server.data.getJSONObject("content").getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (value.equals(rows.getJSONObject(i).optString(field))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    @Override
    protected void after() {
        server.stop();
    }
}
