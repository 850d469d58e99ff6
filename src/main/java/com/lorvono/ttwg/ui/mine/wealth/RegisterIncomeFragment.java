/*
 * Register income tab of the wealth screen: it labels the detail link, sets
 * RegisterIncomeDetailActivity as the detail screen, and fills the cumulative income from
 * userFortune's register income. When trade liquidity data arrives, it shows the total register
 * money and passes the register money list to wealthView.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import com.lorvono.ttwg.bean.response.UserTradeLiquidityResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.qlq.ly.R;

/**
 * 注册收益界面
 * 
 */
public class RegisterIncomeFragment extends WealthBaseFragment {

	@Override
	public void findViews() {
		super.findViews();
	}

	@Override
	public void setupViews() {
		super.setupViews();
		incomeDetailText.setText(R.string.text_register_income_detail);

		setDetailClass(RegisterIncomeDetailActivity.class);
		loadWealthData();
	}

	private void loadWealthData() {
		// userFortune may be null, in which case the cumulative income text is left unchanged.
		if (userFortune != null) {
			accumulativeIncomeText.setText(getString(R.string.text_price,
					new Object[]{PriceFormatter.formatPrice(userFortune.getAllincomeReg())}));
		}
	}

	/**
	 * 流动资金
	 */
	@Override
	public void showTradeLiquidity(UserTradeLiquidityResponse.TradeLiquidityData tradeLiquidityData) {
		if (tradeLiquidityData != null) {
			sevenDaysIncomeText.setText(getActivity().getString(R.string.text_price,
							PriceFormatter.formatPrice(tradeLiquidityData.getTotalRegMoney())));
			wealthView.setData(tradeLiquidityData.getRegMoneyList());
		}
	}

	@Override
	public void bindListeners() {
		super.bindListeners();
	}

}
