package com.lorvono.ttwg.ui.mine.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorvono.ttwg.MainActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** Withdrawing from the balance to a card, opened from the Mine tab, and the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalsActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void forgetCards() {
        BankCardManager.getInstance().setBankCards(new ArrayList<>());
        BankCardManager.getInstance().setBankListLoaded(false);
    }

    private WithdrawalsActivity openWithdrawals() throws Exception {
        MainActivity main = MyFundActivityTest.signedInMine(shop);
        main.findViewById(R.id.relative_layout_wealth_withdrawals).performClick();
        WithdrawalsActivity withdrawals = (WithdrawalsActivity) Screens.follow(main, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(withdrawals).toString().contains("River Bank"));
        return withdrawals;
    }

    @Test
    public void withdrawsToTheCardAndListsTheRecord() throws Exception {
        WithdrawalsActivity withdrawals = openWithdrawals();
        ((EditText) withdrawals.findViewById(R.id.edit_text_withdrawal_amount_money)).setText("120");
        assertTrue(withdrawals.confirmButton.isEnabled());
        withdrawals.confirmButton.performClick();
        Looper2.runUntil(withdrawals::isFinishing);
        assertEquals(8000, shop.server.find("users", "userId", 1001).getLong("balance"));
        assertEquals("6222000011112222", shop.server.table("withdrawals").getJSONObject(0).getString("bankAccount"));

        WithdrawalRecordActivity records = (WithdrawalRecordActivity) Screens.follow(withdrawals, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(records).toString().contains("120.0"));
    }

    @Test
    public void anAmountAboveTheBalanceOrBelowTheLeastCannotBeConfirmed() throws Exception {
        WithdrawalsActivity withdrawals = openWithdrawals();
        ((EditText) withdrawals.findViewById(R.id.edit_text_withdrawal_amount_money)).setText("50");
        assertFalse(withdrawals.confirmButton.isEnabled());
        ((EditText) withdrawals.findViewById(R.id.edit_text_withdrawal_amount_money)).setText("300");
        assertFalse(withdrawals.confirmButton.isEnabled());
        withdrawals.confirmButton.performClick();
        Screens.idle(Duration.ofMillis(300));
        assertEquals(0, shop.server.table("withdrawals").length());
        assertEquals(20000, shop.server.find("users", "userId", 1001).getLong("balance"));
    }
}
