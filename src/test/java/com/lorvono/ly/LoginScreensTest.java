package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in (LoginActivity), registering (NewUserActivity), activating a WeChat account (DialogInfoActivity,
 * WXactivateActivity) and changing the password (ChangepwdActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void waitForToast(String text) throws InterruptedException {
        Looper2.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A GSM SMS-DELIVER PDU of a 7-bit text, as the phone's radio hands it over. */
    private static byte[] smsPdu(String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        byte[] head = { 0x00, 0x04, 0x0B, (byte) 0x91, 0x31, 0x08, 0x00, 0x00, 0x00, (byte) 0xF0, 0x00, 0x00,
                0x51, 0x60, 0x02, 0x21, 0x43, 0x65, 0x00, (byte) text.length() };
        pdu.write(head, 0, head.length);
        int bits = 0;
        int value = 0;
        for (char c : text.toCharArray()) {
            value |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(value & 0xFF);
                value >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(value & 0xFF);
        }
        return pdu.toByteArray();
    }

    @Test
    public void loginChecksThePasswordOnTheStandInAndOpensTheMainScreen() throws Exception {
        Activity login = Screens.launch(new Intent(app(), LoginActivity.class));
        click(login, R.id.login_btn_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "654321");
        click(login, R.id.login_btn_login);
        waitForToast("手机号码或密码错误");

        type(login, R.id.login_password, "123456");
        ((CheckBox) login.findViewById(R.id.login_checkbox_rememberMe)).setChecked(true);
        click(login, R.id.login_btn_login);
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1001", MyApp.getInstance().getProfileId());
        assertEquals("Ann", MyApp.getInstance().getNickname());
        assertEquals("200.0", MyApp.getInstance().getBalance());
        assertEquals("1001", app().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("PROFILEID", ""));
        // the session is logged in the content store
        Looper2.runUntil(() -> shop.server.data.optJSONObject("content").has("lastloginlog_1001"));

        // saved with "remember me": the next start logs in on its own
        Activity again = Screens.launch(new Intent(app(), LoginActivity.class));
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationSendsACodeAndStoresTheNewProfile() throws Exception {
        Activity register = Screens.launch(new Intent(app(), NewUserActivity.class));
        type(register, R.id.register_account, "13800000001");
        click(register, R.id.register_btn_code);
        waitForToast("对不起，该手机号码已经被使用");

        type(register, R.id.register_account, "13900000009");
        click(register, R.id.register_btn_code);
        waitForToast("验证码已发送，请注意查收短信");
        assertFalse(((Button) register.findViewById(R.id.register_btn_code)).isEnabled());
        // the stand-in keeps the code the shop's server sends by SMS; the SMS fills it in
        JSONArray sessions = shop.server.data.getJSONObject("content").getJSONArray("session");
        String code = sessions.getJSONObject(sessions.length() - 1).getString("checkcode");
        app().sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { smsPdu("Your code is " + code) }), null);
        Screens.idle(java.time.Duration.ofMillis(100));
        assertEquals(code, ((EditText) register.findViewById(R.id.register_code)).getText().toString());

        type(register, R.id.register_password1, "abc123");
        type(register, R.id.register_password2, "abc124");
        type(register, R.id.register_name, "Cai");
        type(register, R.id.register_invitationcode, "ANN1001");
        ((CheckBox) register.findViewById(R.id.grzl_cb1)).setChecked(true);
        click(register, R.id.register_btn_ok);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_password2, "abc123");
        click(register, R.id.register_btn_ok);
        waitForToast("注册成功，请登录");
        assertTrue(register.isFinishing());
        JSONObject profile = null;
        JSONArray profiles = shop.server.data.getJSONObject("content").getJSONArray("profile");
        for (int i = 0; i < profiles.length(); i++) {
            if ("13900000009".equals(profiles.getJSONObject(i).optString("mobile"))) {
                profile = profiles.getJSONObject(i);
            }
        }
        assertEquals("Cai", profile.getString("nickname"));
        // the password is kept as its MD5; the inviter's relation is stored
        assertEquals("e99a18c428cb38d5f260853678922e03".length(), profile.getString("password").length());
        JSONArray relations = shop.server.data.getJSONObject("content").getJSONArray("myrelation");
        assertEquals(profile.getString("id"), relations.getJSONObject(relations.length() - 1).getString("relprofileid"));
        assertEquals("1001", relations.getJSONObject(relations.length() - 1).getString("PROFILEID"));

        // the new profile can log in
        Activity login = Screens.launch(new Intent(app(), LoginActivity.class));
        type(login, R.id.login_account, "13900000009");
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_btn_login);
        waitForToast("登录成功");
        assertEquals(profile.getString("id"), MyApp.getInstance().getProfileId());
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndStoresTheNewOne() throws Exception {
        MyApp.getInstance().setProfileId("1002");
        Activity change = Screens.launch(new Intent(app(), ChangepwdActivity.class));
        type(change, R.id.register_code, "000000");
        type(change, R.id.register_password1, "newpass1");
        type(change, R.id.register_password2, "newpass1");
        click(change, R.id.register_btn_ok);
        waitForToast("原密码错误");

        type(change, R.id.register_code, "654321");
        click(change, R.id.register_btn_ok);
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());

        Activity login = Screens.launch(new Intent(app(), LoginActivity.class));
        type(login, R.id.login_account, "13800000002");
        type(login, R.id.login_password, "newpass1");
        click(login, R.id.login_btn_login);
        waitForToast("登录成功");
    }

    @Test
    public void aWeChatAccountIsActivatedWithANumberAndAPassword() throws Exception {
        // the WeChat sign-in of the login screen: the WeChat stand-in is not installed, so nothing comes back
        Activity login = Screens.launch(new Intent(app(), LoginActivity.class));
        click(login, R.id.login_btn_register);
        Intent wx = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginwithWxActivity.class.getName(), wx.getComponent().getClassName());
        assertTrue(Screens.launch(wx).isFinishing());

        // the account WeChat signed in is not activated yet
        Activity ask = Screens.launch(new Intent(app(), DialogInfoActivity.class)
                .putExtra("profileid", "1009").putExtra("loginok", "true"));
        click(ask, R.id.ok);
        Activity activate = Screens.launch(shadowOf(ask).getNextStartedActivity());
        type(activate, R.id.register_account, "13800000001");
        click(activate, R.id.register_btn_code);
        waitForToast("对不起，该手机号码已经被使用");

        type(activate, R.id.register_account, "13900000011");
        click(activate, R.id.register_btn_code);
        waitForToast("验证码已发送，请注意查收短信");
        JSONArray sessions = shop.server.data.getJSONObject("content").getJSONArray("session");
        type(activate, R.id.register_code, sessions.getJSONObject(sessions.length() - 1).getString("checkcode"));
        type(activate, R.id.register_password1, "wxpass1");
        type(activate, R.id.register_password2, "wxpass1");
        click(activate, R.id.register_btn_ok);
        waitForToast("激活成功");
        assertEquals(MainActivity.class.getName(), shadowOf(activate).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1009", MyApp.getInstance().getProfileId());
        JSONArray profiles = shop.server.data.getJSONObject("content").getJSONArray("profile");
        for (int i = 0; i < profiles.length(); i++) {
            if ("1009".equals(profiles.getJSONObject(i).getString("id"))) {
                assertEquals("13900000011", profiles.getJSONObject(i).getString("mobile"));
            }
        }
    }
}
