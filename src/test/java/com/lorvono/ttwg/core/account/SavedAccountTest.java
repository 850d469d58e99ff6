package com.lorvono.ttwg.core.account;

import static org.junit.Assert.assertEquals;

import com.activeandroid.ActiveAndroid;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.core.social.LocalDataQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account a sign-in stores in the local database is read back after the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class SavedAccountTest {

    @Test
    public void savedAccountSurvivesARestartAndReplacesTheOldOne() {
        LoginHandler handler = new LoginHandler();
        LoginResponse.User first = new LoginResponse().new User();
        first.setUserId(7);
        handler.saveAccount(first, "session=old");
        LoginResponse.User user = new LoginResponse().new User();
        user.setUserId(1001);
        user.setUserType(2);
        handler.saveAccount(user, "session=abc");

        ActiveAndroid.initialize(App.getInstance());
        Account account = LocalDataQuery.getAccount();
        assertEquals(1001, account.getAccountId());
        assertEquals(2, account.getUserType());
        assertEquals("session=abc", account.getCookie());
    }
}
