package com.lorvono.ttwg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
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

import java.time.Duration;

/**
 * A QQ profile (as LoginActivity hands it on) registered anew or related to an existing account, and a
 * WeChat account binding a mobile number, each through the code the stand-in sends.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private BindingActivity openBinding() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingActivity.class);
        intent.putExtra("thirdUserInfo", new ThirdUserInfo(3, "qq-open-1", "Qi", "", null));
        BindingActivity binding = (BindingActivity) Screens.launch(intent);
        assertTrue(Screens.visibleTexts(binding).contains("Qi"));
        return binding;
    }

    private static ConfirmDialog latestConfirm() throws Exception {
        Looper2.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fastRegisterMakesANewAccountForTheProfile() throws Exception {
        BindingActivity binding = openBinding();
        binding.findViewById(R.id.button_fast_register).performClick();
        FastRegisterActivity register = (FastRegisterActivity) Screens.follow(binding, Duration.ofMillis(300));
        String code = LoginActivityTest.requestCode(shop, register, "13900000002");
        ((EditText) register.findViewById(R.id.code_edt)).setText(code);
        ((CheckBox) register.findViewById(R.id.check_box_agree_clause)).setChecked(true);
        register.findViewById(R.id.button_register).performClick();
        Looper2.runUntil(register::isFinishing);

        JSONObject user = shop.server.find("users", "qqUsid", "qq-open-1");
        assertEquals("13900000002", user.getString("mobileNum"));
        assertEquals("Qi", user.getString("nickName"));
        assertEquals(user.getLong("userId"), App.getInstance().getAccount().getAccountId());
    }

    @Test
    public void relateExistingAccountRefusesAWrongCodeThenRelates() throws Exception {
        BindingActivity binding = openBinding();
        binding.findViewById(R.id.button_immediately_relate).performClick();
        RelateExistAccountActivity relate = (RelateExistAccountActivity) Screens.follow(binding, Duration.ofMillis(300));
        String code = LoginActivityTest.requestCode(shop, relate, "13800000002");

        ((EditText) relate.findViewById(R.id.code_edt)).setText(code.equals("111111") ? "222222" : "111111");
        relate.findViewById(R.id.button_login).performClick();
        LoginActivityTest.waitForToast(relate, R.string.text_verification_failed);

        ((EditText) relate.findViewById(R.id.code_edt)).setText(code);
        relate.findViewById(R.id.button_login).performClick();
        Looper2.runUntil(relate::isFinishing);
        assertEquals("qq-open-1", shop.server.find("users", "userId", 1002).getString("qqUsid"));
        assertEquals(1002, App.getInstance().getAccount().getAccountId());
    }

    @Test
    public void aRegisteredNumberOnFastRegisterLeadsToRelatingIt() throws Exception {
        BindingActivity binding = openBinding();
        binding.findViewById(R.id.button_fast_register).performClick();
        FastRegisterActivity register = (FastRegisterActivity) Screens.follow(binding, Duration.ofMillis(300));
        ((EditText) register.findViewById(R.id.phone_edt)).setText("13800000001");
        register.findViewById(R.id.button_get_code).performClick();
        ConfirmDialog dialog = latestConfirm();
        assertEquals(register.getString(R.string.text_phone_num_already_register),
                ((TextView) dialog.findViewById(R.id.text_view_title)).getText().toString());
        dialog.findViewById(R.id.text_view_confirm).performClick();
        assertTrue(Screens.follow(register, Duration.ofMillis(300)) instanceof RelateExistAccountActivity);
    }

    @Test
    public void weChatAccountBindsANewMobileNumber() throws Exception {
        shop.server.table("users").put(new JSONObject().put("userId", 1010).put("userType", 1)
                .put("nickName", "Wei").put("weixinUsid", "wx-1"));
        shop.signIn("w1", 1010);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPublicWeiChatActivity.class);
        intent.putExtra("thirdUserInfo", new ThirdUserInfo(1, "wx-1", "", "", "union-1"));
        BindingPublicWeiChatActivity bind = (BindingPublicWeiChatActivity) Screens.launch(intent);

        ((EditText) bind.findViewById(R.id.phone_edt)).setText("13800000001");
        bind.findViewById(R.id.button_get_code).performClick();
        assertEquals(bind.getString(R.string.text_account_already_register_in_app),
                ((TextView) latestConfirm().findViewById(R.id.text_view_title)).getText().toString());
        latestConfirm().findViewById(R.id.text_view_cancel).performClick(); // "Try again"
        assertEquals("Get code", ((TextView) bind.findViewById(R.id.button_get_code)).getText().toString());

        String code = LoginActivityTest.requestCode(shop, bind, "13900000003");
        ((EditText) bind.findViewById(R.id.code_edt)).setText(code);
        bind.findViewById(R.id.button_login).performClick();
        Looper2.runUntil(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13900000003", shop.server.find("users", "userId", 1010).getString("mobileNum"));
    }
}
