package com.lorvono.ttwg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.lorvono.ttwg.MainActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** VerifyCodeManager asks the stand-in for a code; the get-code button counts down and comes back. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeCountdownTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void getCodeButtonCountsDownAfterTheCodeIsSent() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        main.findViewById(R.id.button_login).performClick();
        LoginActivity login = (LoginActivity) Screens.follow(main, Duration.ofMillis(300));

        LoginActivityTest.requestCode(shop, login, "13800000001");
        Screens.idle(Duration.ofSeconds(2));
        Button button = (Button) login.findViewById(R.id.button_get_code);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString(), button.getText().toString().startsWith("Resend in 5"));

        Screens.idle(Duration.ofSeconds(62));
        assertTrue(button.isEnabled());
        assertEquals("Get code", button.getText().toString());
    }
}
