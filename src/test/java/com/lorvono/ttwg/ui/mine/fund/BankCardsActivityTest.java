package com.lorvono.ttwg.ui.mine.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Bank cards, opened from My fund: list, show, add after the SMS code, delete. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void forgetCards() {
        BankCardManager.getInstance().setBankCards(new ArrayList<>());
        BankCardManager.getInstance().setBankListLoaded(false);
    }

    private BankCardsActivity openCards() throws Exception {
        MainActivity main = MyFundActivityTest.signedInMine(shop);
        main.findViewById(R.id.relative_layout_available_fund).performClick();
        MyFundActivity fund = (MyFundActivity) Screens.follow(main, Duration.ofMillis(300));
        Screens.tap(fund.findViewById(R.id.text_view_bank_card));
        BankCardsActivity cards = (BankCardsActivity) Screens.follow(fund, Duration.ofMillis(300));
        Looper2.runUntil(() -> BankCardManager.getInstance().isBankListLoaded());
        return cards;
    }

    private SendMessageActivity fillNewCard(BankCardsActivity cards) throws Exception {
        cards.findViewById(R.id.relative_layout_action_right).performClick();
        AddBankCardActivity add = (AddBankCardActivity) Screens.follow(cards, Duration.ofMillis(300));
        Looper2.runUntil(() -> add.bankList != null && add.bankList.size() == 2);
        add.onBankSelected("Hill Bank"); // the bank picker's choice
        ((EditText) add.findViewById(R.id.edit_text_account_name)).setText("Ann");
        ((EditText) add.findViewById(R.id.edit_text_bank_card_number)).setText("6228000033334444");
        assertTrue(Screens.visibleTexts(add).containsAll(List.of("Ann", "6228000033334444", "Hill Bank")));
        add.findViewById(R.id.relative_layout_action_right).performClick();
        SendMessageActivity send = (SendMessageActivity) Screens.follow(add, Duration.ofMillis(300));
        ((EditText) send.findViewById(R.id.edit_text_bank_card_cellphone_number)).setText("13900000009");
        send.findViewById(R.id.button_get_verification_code).performClick();
        Looper2.runUntil(() -> send.submitButton.isEnabled());
        assertTrue(shop.server.data.getJSONObject("smsCodes").has("13900000009"));
        return send;
    }

    @Test
    public void showsAddsAfterTheCodeAndDeletesCards() throws Exception {
        BankCardsActivity cards = openCards();
        Looper2.runUntil(() -> Screens.visibleTexts(cards).toString().contains("River Bank"));
        assertFalse(Screens.visibleTexts(cards).contains("Add bank card"));
        ListView list = (ListView) cards.findViewById(R.id.scroll_swipe_menu_list_view_bank_card);
        list.performItemClick(list.getChildAt(0), 0, 0);
        BankCardInfoActivity info = (BankCardInfoActivity) Screens.follow(cards, Duration.ofMillis(300));
        assertEquals("6222000011112222", ((EditText) info.findViewById(R.id.edit_text_bank_card_number)).getText().toString());
        info.finish();

        SendMessageActivity send = fillNewCard(cards);
        ((EditText) send.findViewById(R.id.edit_text_verification_code))
                .setText(shop.server.data.getJSONObject("smsCodes").getString("13900000009"));
        send.findViewById(R.id.button_submit).performClick();
        Looper2.runUntil(send::isFinishing);
        assertEquals("Hill Bank", shop.server.find("bankCards", "bankAccount", "6228000033334444").getString("bankName"));
        BankCardsActivity shown = (BankCardsActivity) Screens.follow(send, Duration.ofMillis(300));
        assertTrue(Screens.visibleTexts(shown).toString().contains("Hill Bank"));

        shown.deleteBankCard(shown.bankCards.get(0)); // the swipe menu's delete
        Looper2.runUntil(() -> !Screens.visibleTexts(shown).toString().contains("River Bank"));
        assertNull(shop.server.find("bankCards", "bankId", 9001));
    }

    @Test
    public void withoutACardItsEntryAddsTheFirst() throws Exception {
        shop.server.table("bankCards").remove(0);
        BankCardsActivity cards = openCards();
        Screens.tap(cards.findViewById(R.id.layout_add_bank_card));
        assertTrue(Screens.follow(cards, Duration.ofMillis(300)) instanceof AddBankCardActivity);
    }

    @Test
    public void aWrongCodeAddsNoCard() throws Exception {
        SendMessageActivity send = fillNewCard(openCards());
        ((EditText) send.findViewById(R.id.edit_text_verification_code)).setText("000000x");
        send.findViewById(R.id.button_submit).performClick();
        Looper2.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_verification_code_false),
                ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertNull(shop.server.find("bankCards", "bankAccount", "6228000033334444"));
    }
}
