package com.lorvono.ttwg.ui.mine.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
import java.util.Arrays;

/** My fund, opened from the Mine tab: the balance, and its movements on the income statement. */
@RunWith(RobolectricTestRunner.class)
public class MyFundActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    static MainActivity signedInMine(ShopServerRule shop) throws Exception {
        shop.signIn("t1", 1001);
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        Looper2.runUntil(() -> "200.00".equals(((TextView) main.findViewById(R.id.text_available_fund)).getText().toString()));
        return main;
    }

    @Test
    public void showsTheBalanceAndItsMovements() throws Exception {
        MainActivity main = signedInMine(shop);
        main.findViewById(R.id.relative_layout_available_fund).performClick();
        MyFundActivity fund = (MyFundActivity) Screens.follow(main, Duration.ofMillis(300));
        assertEquals("¥200.00", ((TextView) fund.findViewById(R.id.text_view_cash_withdrawal)).getText().toString());
        assertTrue(Screens.visibleTexts(fund).containsAll(Arrays.asList("Balance", "Income statement", "Withdrawal records")));

        Screens.tap(fund.findViewById(R.id.layout_income_statement));
        IncomeExpensesDetailActivity detail = (IncomeExpensesDetailActivity) Screens.follow(fund, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(detail).contains("¥19.90"));
        assertTrue(Screens.visibleTexts(detail).contains("¥50.00"));
        assertTrue(Screens.visibleTexts(detail).containsAll(Arrays.asList("Withdrawal", "Succeeded", "Payment", "Trade succeeded")));

        Screens.tap(fund.findViewById(R.id.layout_withdrawals_record));
        assertTrue(Screens.follow(fund, Duration.ofMillis(300)) instanceof WithdrawalRecordActivity);
    }
}
