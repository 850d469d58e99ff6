package com.lorvono.ttwg.ui.mine.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.ttwg.MainActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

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
        assertTrue(Screens.visibleTexts(withdrawals).containsAll(Arrays.asList("Card ending in 2222", "Withdraw at least ¥100")));
        ((EditText) withdrawals.findViewById(R.id.edit_text_withdrawal_amount_money)).setText("120");
        assertTrue(withdrawals.confirmButton.isEnabled());
        withdrawals.confirmButton.performClick();
        Looper2.runUntil(withdrawals::isFinishing);
        assertEquals(8000, shop.server.find("users", "userId", 1001).getLong("balance"));
        assertEquals("6222000011112222", shop.server.table("withdrawals").getJSONObject(0).getString("bankAccount"));

        WithdrawalRecordActivity records = (WithdrawalRecordActivity) Screens.follow(withdrawals, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(records).toString().contains("120.0"));
        assertTrue(Screens.visibleTexts(records).contains("Pending"));
        ArrayList<View> pending = new ArrayList<>();
        records.getWindow().getDecorView().findViewsWithText(pending, "Pending", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(Color.BLACK, ((TextView) pending.get(0)).getCurrentTextColor()); // readable on white
    }

    @Test
    public void theRecordsHideTheLoadingOnceLoaded() throws Exception {
        shop.server.table("withdrawals").put(new JSONObject().put("id", 1).put("userId", 1001).put("money", 12000)
                .put("bankName", "River Bank").put("bankAccount", "6222000011112222").put("status", 0)
                .put("createTime", System.currentTimeMillis()));
        shop.signIn("t1", 1001);
        WithdrawalRecordActivity records = (WithdrawalRecordActivity) Screens.launch(
                new Intent(RuntimeEnvironment.getApplication(), WithdrawalRecordActivity.class));
        Looper2.runUntil(() -> Screens.visibleTexts(records).toString().contains("120.0"));
        Screens.idle(Duration.ofMillis(300));
        assertNull(records.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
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

    @Test
    public void anotherChosenCardComesBackToTheWithdrawal() throws Exception {
        shop.server.table("bankCards").put(new JSONObject().put("bankId", 9002).put("userId", 1001)
                .put("bankName", "Lake Bank").put("bankAccount", "6222000033334444").put("bankPerson", "Ann"));
        WithdrawalsActivity withdrawals = openWithdrawals();
        Screens.tap(withdrawals.findViewById(R.id.layout_bank_item));
        Intent pick = shadowOf(withdrawals).peekNextStartedActivityForResult().intent;
        BankCardSelectActivity select = (BankCardSelectActivity) Screens.follow(withdrawals, Duration.ofMillis(300));
        assertTrue(Screens.visibleTexts(select).containsAll(Arrays.asList("Choose a bank card", "Lake Bank")));
        ((ListView) select.findViewById(R.id.list_view_bank_card)).getChildAt(1).performClick();
        assertTrue(select.isFinishing());
        shadowOf(withdrawals).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        ((EditText) withdrawals.findViewById(R.id.edit_text_withdrawal_amount_money)).setText("120");
        withdrawals.confirmButton.performClick();
        Looper2.runUntil(withdrawals::isFinishing);
        assertEquals("6222000033334444", shop.server.table("withdrawals").getJSONObject(0).getString("bankAccount"));
    }

    @Test
    public void withoutACardThePromptLeadsToAddingOneForTheWithdrawal() throws Exception {
        shop.server.table("bankCards").remove(0);
        MainActivity main = MyFundActivityTest.signedInMine(shop);
        main.findViewById(R.id.relative_layout_wealth_withdrawals).performClick();
        NoBankCardPromptActivity prompt = (NoBankCardPromptActivity) Screens.follow(main, Duration.ofMillis(300));
        prompt.findViewById(R.id.button_add_bank_card).performClick();
        AddBankCardActivity add = (AddBankCardActivity) Screens.follow(prompt, Duration.ofMillis(300));
        Looper2.runUntil(() -> add.bankList != null && add.bankList.size() == 2);
        assertTrue(Screens.visibleTexts(add).contains("Add a bank card"));
        add.findViewById(R.id.relative_layout_action_right).performClick();
        assertEquals("Please enter the account holder's name", ShadowToast.getTextOfLatestToast());
        add.onBankSelected("Hill Bank"); // the bank picker's choice
        ((EditText) add.findViewById(R.id.edit_text_account_name)).setText("Ann");
        ((EditText) add.findViewById(R.id.edit_text_bank_card_number)).setText("6228000033334444");
        add.findViewById(R.id.relative_layout_action_right).performClick();
        SendMessageActivity send = (SendMessageActivity) Screens.follow(add, Duration.ofMillis(300));
        // The user's own number may stand for the card.
        ((EditText) send.findViewById(R.id.edit_text_bank_card_cellphone_number)).setText("13800000001");
        send.findViewById(R.id.button_get_verification_code).performClick();
        Looper2.runUntil(() -> send.submitButton.isEnabled());
        ((EditText) send.findViewById(R.id.edit_text_verification_code))
                .setText(shop.server.data.getJSONObject("smsCodes").getString("13800000001"));
        send.findViewById(R.id.button_submit).performClick();
        Looper2.runUntil(send::isFinishing);
        WithdrawalsActivity withdrawals = (WithdrawalsActivity) Screens.follow(send, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(withdrawals).toString().contains("Hill Bank"));
    }
}
