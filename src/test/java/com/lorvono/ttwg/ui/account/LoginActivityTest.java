package com.lorvono.ttwg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.social.LocalDataQuery;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Signing in from the Mine tab: phone and SMS code checked by the server stand-in, and the social buttons. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private MainActivity main;

    private LoginActivity openLogin() throws Exception {
        main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        main.findViewById(R.id.button_login).performClick();
        return (LoginActivity) Screens.follow(main, Duration.ofMillis(300));
    }

    /** Types the number, asks for a code and reads the one the stand-in keeps. */
    static String requestCode(ShopServerRule shop, Activity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.phone_edt)).setText(phone);
        screen.findViewById(R.id.button_get_code).performClick();
        JSONObject codes = shop.server.data.getJSONObject("smsCodes");
        Looper2.runUntil(() -> codes.has(phone));
        return codes.getString(phone);
    }

    static void waitForToast(Activity screen, int text) throws Exception {
        Looper2.runUntil(() -> screen.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneSignsInAndShowsTheAccountOnMine() throws Exception {
        LoginActivity login = openLogin();
        String code = requestCode(shop, login, "13800000001");

        ((EditText) login.findViewById(R.id.code_edt)).setText(code.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.button_login).performClick();
        waitForToast(login, R.string.text_verification_code_false);
        assertNull(App.getInstance().getAccount());

        ((EditText) login.findViewById(R.id.code_edt)).setText(code);
        login.findViewById(R.id.button_login).performClick();
        Looper2.runUntil(login::isFinishing);
        assertEquals(1001, LocalDataQuery.getAccount().getAccountId());
        assertEquals(1001, App.getInstance().getAccount().getAccountId());
        Looper2.runUntil(() -> Screens.visibleTexts(main).contains("Ann"));
    }

    @Test
    public void badNumberIsCaughtOnScreenAndAnUnknownOneGetsTheRegisterPrompt() throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.phone_edt)).setText("12345");
        ((EditText) login.findViewById(R.id.code_edt)).setText("1");
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.imput_right_phone_number), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.phone_edt)).setText("13900000009");
        login.findViewById(R.id.button_get_code).performClick();
        Looper2.runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.lorvono.ttwg.ui.dialog.ConfirmDialog);
        assertEquals(login.getString(R.string.text_account_not_register),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_view_title)).getText().toString());
    }

    @Test
    public void socialButtonsReportTheStandInsAnswer() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.image_view_wx_login).performClick();
        assertTrue(ShadowToast.showedToast(login.getString(R.string.install_or_update_weixin)));
        login.findViewById(R.id.image_view_qq_login).performClick();
        assertTrue(ShadowToast.showedToast(login.getString(R.string.install_or_update_qq)));
        login.findViewById(R.id.image_view_wb_login).performClick();
        assertTrue(ShadowToast.showedToast(login.getString(R.string.install_or_update_sina)));
        assertEquals(login.getString(R.string.third_auth_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedWeChatTokenRequestEndsTheLoginWithTheFailure() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.image_view_wx_login).performClick();
        ShadowToast.reset();
        // WeChat's answer to the authorization, as the app posts it; the token request then gets a 404
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code1";
        EventNames.WeiXinResultEvent event = new EventNames.WeiXinResultEvent();
        event.setResp(resp);
        EventBus.getDefault().post(event);
        waitForToast(login, R.string.third_auth_failed);
    }
}
