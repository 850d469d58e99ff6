/*
 * Fills the all-income tab of the wealth screen. initViews hides the income detail layout,
 * retitles the sale title text as available funds, shows the withdraw button and writes the
 * accumulated income from the inherited userFortune. showTradeLiquidity later writes the total
 * into the seven-days text and hands the per-day list to the chart view.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.view.View;

import com.lorvono.ttwg.bean.response.UserTradeLiquidityResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.qlq.ly.R;

import java.util.List;

/**
 * 所有收益Fragment。
 */
public class AllIncomeFragment extends WealthBaseFragment {

    /**
     * 收益数据
     */
    private UserTradeLiquidityResponse.TradeLiquidityData tradeLiquidity;

    /**
     * 当前账户余额
     */
    long balance;

    /**
     * Does nothing when userFortune is null, leaving balance at 0 and the accumulated income text
     * unchanged. balance is package-visible, so other classes in this package can read it.
     */
    private void loadWealthData() {
        if (userFortune != null) {
            balance = userFortune.getBalance();
            // Amounts are passed through PriceFormatter and then into the text_price template.
            accumulativeIncomeText.setText(getString(R.string.text_price, PriceFormatter.format(userFortune.getAllincomeShareSale())));
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        super.initViews();
        incomeDetailLayout.setVisibility(View.GONE);
        incomeSaleTitleText.setText(R.string.title_available_fund);
        withdrawText.setVisibility(View.VISIBLE);
        loadWealthData();
    }

    @Override
    public void showTradeLiquidity(UserTradeLiquidityResponse.TradeLiquidityData tradeLiquidity) {
        // The response is stored even when it is null. A null response leaves both the total text
        // and the chart untouched.
        this.tradeLiquidity = tradeLiquidity;
        if (this.tradeLiquidity != null) {
            long total = tradeLiquidity.getTotalMoney();
            sevenDaysIncomeText.setText(getActivity().getString(R.string.text_price,
                    PriceFormatter.format(total)));
            List<UserTradeLiquidityResponse.TradeLiquidityData.TradeLiquidity> tradeLiquidityList =
                    this.tradeLiquidity.getAccumulatedMoneyList();
            // The chart rebuilds its points from this list; a null or empty list draws seven zero
            // days.
            wealthView.setData(tradeLiquidityList);
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Withdraw taps go to WithdrawClickListener, which is given this fragment.
        withdrawText.setOnClickListener(new WithdrawClickListener(this));
    }
}
