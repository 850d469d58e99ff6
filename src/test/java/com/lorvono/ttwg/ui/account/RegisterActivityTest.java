package com.lorvono.ttwg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Registering from the Mine tab with the code the stand-in sends, and the registration agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private RegisterActivity openRegister() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        main.findViewById(R.id.button_register).performClick();
        return (RegisterActivity) Screens.follow(main, Duration.ofMillis(300));
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneRegistersAndSignsIn() throws Exception {
        RegisterActivity register = openRegister();
        String code = LoginActivityTest.requestCode(shop, register, "13900000001");
        ((CheckBox) register.findViewById(R.id.check_box_agree_clause)).setChecked(true);

        ((EditText) register.findViewById(R.id.code_edt)).setText(code.equals("111111") ? "222222" : "111111");
        register.findViewById(R.id.button_register).performClick();
        LoginActivityTest.waitForToast(register, R.string.text_verification_code_false);

        ((EditText) register.findViewById(R.id.code_edt)).setText(code);
        register.findViewById(R.id.button_register).performClick();
        Looper2.runUntil(register::isFinishing);
        JSONObject user = shop.server.find("users", "mobileNum", "13900000001");
        assertNotNull(user);
        assertEquals(user.getLong("userId"), App.getInstance().getAccount().getAccountId());
    }

    @Test
    public void agreementMustBeTickedAndARegisteredNumberIsSentToLogin() throws Exception {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.phone_edt)).setText("13900000001");
        ((EditText) register.findViewById(R.id.code_edt)).setText("123456");
        register.findViewById(R.id.button_register).performClick();
        assertEquals(register.getString(R.string.no_agree_user_clause), ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.phone_edt)).setText("13800000001");
        register.findViewById(R.id.button_get_code).performClick();
        Looper2.runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.lorvono.ttwg.ui.dialog.ConfirmDialog);
        assertEquals(register.getString(R.string.account_already_register),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_view_title)).getText().toString());
    }

    @Test
    public void clauseOpensTheAgreementPageOfTheStandIn() throws Exception {
        RegisterActivity register = openRegister();
        register.findViewById(R.id.text_view_user_register_clause).performClick();
        RegisterProtocolActivity protocol = (RegisterProtocolActivity) Screens.follow(register, Duration.ofMillis(300));
        String url = shadowOf((WebView) protocol.findViewById(R.id.web_view_register_protocol)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("registration agreement"));
        }
    }
}
