package com.lorvono.ttwg.ui.mine.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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

import java.time.Duration;

/** My wealth, opened from the Mine tab's income entry: the incomes of the last seven days. */
@RunWith(RobolectricTestRunner.class)
public class MyWealthActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void allIncomeShowsTheLastSevenDays() throws Exception {
        long now = System.currentTimeMillis();
        shop.server.table("incomes").put(new JSONObject().put("id", 10).put("userId", 1001).put("kind", 2)
                .put("amount", 700).put("createTime", now))
                .put(new JSONObject().put("id", 11).put("userId", 1001).put("kind", 3).put("amount", 80).put("createTime", now));
        shop.signIn("t1", 1001);
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        main.findViewById(R.id.relative_layout_income_all).performClick();
        MyWealthActivity wealth = (MyWealthActivity) Screens.follow(main, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(wealth).contains("¥7.80"));
        assertTrue(Screens.visibleTexts(wealth).contains("My wealth"));
        assertEquals("¥23.30", ((TextView) wealth.findViewById(R.id.text_income_accumulative)).getText().toString());
        assertEquals(MyWealthActivity.class, wealth.getClass());
    }
}
