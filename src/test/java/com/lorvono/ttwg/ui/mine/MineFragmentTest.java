package com.lorvono.ttwg.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.ui.mine.attention.MyAttentionActivity;
import com.lorvono.ttwg.ui.mine.fund.MyFundActivity;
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

/** The Mine tab when signed in: account, counts, fortune, and the entries opening their screens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void showsTheStandInsFiguresAndOpensEachEntry() throws Exception {
        shop.server.table("itemCollects").put(new JSONObject().put("id", 1).put("userId", 1001).put("itemId", 1));
        shop.server.table("shopCollects").put(new JSONObject().put("id", 1).put("userId", 1001).put("shopId", 1))
                .put(new JSONObject().put("id", 2).put("userId", 1001).put("shopId", 2));
        shop.signIn("t1", 1001);

        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        Looper2.runUntil(() -> Screens.visibleTexts(main).contains("Ann"));
        assertTrue(Screens.visibleTexts(main).contains("Business producer"));
        Looper2.runUntil(() -> "15.50".equals(text(main, R.id.text_income_accumulative)));
        Looper2.runUntil(() -> "200.00".equals(text(main, R.id.text_available_fund)));
        assertEquals("3.00", text(main, R.id.text_income_share_amount));
        assertEquals("1", text(main, R.id.text_view_attention_baby_amount));
        assertEquals("2", text(main, R.id.text_view_attention_shop_amount));

        assertOpens(main, R.id.relative_layout_how_make_money, How2MakeMoneyActivity.class);
        assertOpens(main, R.id.linear_layout_attention_shop, MyAttentionActivity.class);
        assertOpens(main, R.id.relative_layout_available_fund, MyFundActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertOpens(MainActivity main, int id, Class<? extends Activity> screen) throws Exception {
        main.findViewById(id).performClick();
        Activity opened = Screens.follow(main, Duration.ofMillis(300));
        assertEquals(screen, opened.getClass());
        opened.finish();
        Screens.idle(Duration.ofMillis(100));
    }
}
