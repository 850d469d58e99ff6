package com.lorvono.ttwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A request through AppRequest and the HTTP library reaches the server stand-in; its answer comes back parsed. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoRequestTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private AccountInfoResponse.AccountInfo info;
    private String failure;
    private boolean onMainThread;

    private final AccountInfoManager.AccountInfoListener listener = new AccountInfoManager.AccountInfoListener() {
        @Override public void onSuccess(AccountInfoResponse.AccountInfo accountInfo) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            info = accountInfo;
        }

        @Override public void onFailure(String errMsg) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            failure = errMsg;
        }
    };

    @Before
    public void signIn() throws Exception {
        AccountInfoManager.reset();
        shop.server.data.getJSONObject("sessions").put("t1", 1001);
        Account account = new Account();
        account.setAccountId(1001);
        account.setCookie("session=t1");
        App.getInstance().setAccount(account);
    }

    @Test
    public void signedInUsersInfoComesBackParsedOnTheMainThread() throws Exception {
        assertNull(AccountInfoManager.getInstance(App.getInstance()).requestAccountInfo(listener));
        Looper2.runUntil(() -> info != null || failure != null);
        assertEquals("Ann", info.getNickName());
        assertEquals(1001, info.getUserId());
        assertTrue(onMainThread);
        assertTrue(shop.server.log.contains("POST /manage/user/info/getuserinfo.html"));
    }

    @Test
    public void aReplyThatComesAfterLogoutIsDropped() throws Exception {
        AccountInfoManager.getInstance(App.getInstance()).requestAccountInfo(listener);
        new LoginHandler().logout();
        Looper2.runUntil(() -> shop.server.log.contains("POST /manage/user/info/getuserinfo.html"));
        Screens.idle(Duration.ofMillis(300));
        assertNull(info);
        assertNull(failure);
    }

    @Test
    public void refusedOrUnreachableServerReportsFailure() throws Exception {
        App.getInstance().getAccount().setCookie("session=unknown");
        AccountInfoManager.getInstance(App.getInstance()).requestAccountInfo(listener);
        Looper2.runUntil(() -> info != null || failure != null);
        assertNull(info);
        assertTrue(onMainThread);

        failure = null;
        shop.server.stop();
        AccountInfoManager.getInstance(App.getInstance()).requestAccountInfo(listener);
        Looper2.runUntil(() -> info != null || failure != null);
        assertNull(info);
    }
}
