package com.lorvono.ttwg.ui.mine.wealth;

import static org.junit.Assert.assertEquals;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.response.SaleIncomeDetailListResponse;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The incomes' details by kind, each opened from its tab of My wealth. */
@RunWith(RobolectricTestRunner.class)
public class IncomeDetailActivitiesTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void listsTheRegisterIncomes() throws Exception {
        Activity detail = openDetail(R.id.text_view_register_income, 3);
        Looper2.runUntil(() -> Screens.visibleTexts(detail).toString().contains("Bo"));
    }

    @Test
    public void listsTheSaleIncomesWithTheirOrderAmountAndFrozenState() throws Exception {
        Activity detail = openDetail(R.id.text_view_sale_income, 1);
        Looper2.runUntil(() -> Screens.visibleTexts(detail).toString().contains("107.80"));
        Looper2.runUntil(() -> Screens.visibleTexts(detail).contains("Frozen"));
    }

    @Test
    public void aSaleIncomeOfAnotherStatusShowsNoStatusInARecycledRow() throws Exception {
        SaleIncomeDetailListResponse reply = (SaleIncomeDetailListResponse) new LoginHandler().parse(
                "{\"data\":{\"list\":[{\"status\":2},{\"status\":1}]}}", SaleIncomeDetailListResponse.class);
        SaleIncomeAdapter adapter = new SaleIncomeAdapter(reply.getData().getList(), RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, null);
        assertEquals(row, adapter.getView(1, row, null));
        assertEquals("", ((TextView) row.findViewById(R.id.text_view_status)).getText().toString());
    }

    @Test
    public void listsTheShareIncomesWithTheirVisits() throws Exception {
        Activity detail = openDetail(R.id.text_view_share_income, 2);
        Looper2.runUntil(() -> Screens.visibleTexts(detail).contains("7"));
        Looper2.runUntil(() -> Screens.visibleTexts(detail).toString().contains("15.00"));
    }

    private Activity openDetail(int tab, int page) throws Exception {
        shop.signIn("t1", 1001);
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        main.findViewById(R.id.relative_layout_income_all).performClick();
        MyWealthActivity wealth = (MyWealthActivity) Screens.follow(main, Duration.ofMillis(300));
        wealth.findViewById(tab).performClick();
        Screens.idle(Duration.ofMillis(300));
        wealth.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_wealth + ":" + page)
                .getView().findViewById(R.id.relative_layout_income_detail).performClick();
        return Screens.follow(wealth, Duration.ofMillis(300));
    }
}
