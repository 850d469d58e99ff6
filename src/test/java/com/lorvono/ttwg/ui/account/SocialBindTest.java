package com.lorvono.ttwg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Relating a WeChat sign-in to an existing account: SocialBindManager binds it on the stand-in and signs in. */
@RunWith(RobolectricTestRunner.class)
public class SocialBindTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void emptyPhoneIsRefusedAndTheCodeBindsTheWeChatIdToTheAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelateExistAccountActivity.class)
                .putExtra("thirdUserInfo", new ThirdUserInfo(2, "wx-uid-1", "Ann", "", "union-1"));
        Activity relate = Screens.launch(intent);
        relate.findViewById(R.id.button_login).performClick();
        assertEquals(relate.getString(R.string.phone_number_no_empty), ShadowToast.getTextOfLatestToast());

        String code = LoginActivityTest.requestCode(shop, relate, "13800000001");
        ((EditText) relate.findViewById(R.id.code_edt)).setText(code);
        relate.findViewById(R.id.button_login).performClick();
        assertTrue(Screens.follow(relate, Duration.ofSeconds(2)) instanceof MainActivity);
        assertEquals("wx-uid-1", shop.server.find("users", "mobileNum", "13800000001").getString("weixinUsid"));
    }
}
