package com.lorvono.ttwg.ui.mine.wealth;

import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.common.Account;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The register incomes' detail, opened from My wealth's register tab. */
@RunWith(RobolectricTestRunner.class)
public class RegisterIncomeDetailActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void listsTheRegisterIncomes() throws Exception {
        AccountInfoManager.reset();
        shop.server.data.getJSONObject("sessions").put("t1", 1001);
        Account account = new Account();
        account.setAccountId(1001);
        account.setCookie("session=t1");
        account.save();
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        main.findViewById(R.id.relative_layout_income_all).performClick();
        MyWealthActivity wealth = (MyWealthActivity) Screens.follow(main, Duration.ofMillis(300));
        wealth.findViewById(R.id.text_view_register_income).performClick();
        Screens.idle(Duration.ofMillis(300));
        wealth.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_wealth + ":3").getView().findViewById(R.id.relative_layout_income_detail).performClick();
        RegisterIncomeDetailActivity detail = (RegisterIncomeDetailActivity) Screens.follow(wealth, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(detail).toString().contains("Bo"));
    }
}
