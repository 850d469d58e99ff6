package com.lorvono.ttwg.ui.mine.msgcenter;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvono.ttwg.MainActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The message centre, opened from the Mine tab's message icon; its back action closes it. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void opensFromMineAndGoesBack() throws Exception {
        shop.signIn("t1", 1001);
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        main.findViewById(R.id.image_view_msg).performClick();
        MsgCenterActivity messages = (MsgCenterActivity) Screens.follow(main, Duration.ofMillis(300));
        assertTrue(Screens.visibleTexts(messages).contains(messages.getString(R.string.title_msg_center)));
        messages.findViewById(R.id.relative_layout_action_left).performClick();
        Looper2.runUntil(messages::isFinishing);
    }
}
