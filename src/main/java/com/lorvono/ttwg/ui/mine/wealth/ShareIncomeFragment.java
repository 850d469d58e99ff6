/*
 * Shared shop income tab of the wealth screen: it labels the detail link, sets
 * ShareIncomeDetailActivity as the detail screen, and fills the cumulative income from
 * userFortune's share income. When trade liquidity data arrives, it shows the total share money
 * and passes the share money list to wealthView.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import com.lorvono.ttwg.bean.response.UserTradeLiquidityResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.qlq.ly.R;

/**
 * 分享店铺的收益界面
 * 
 */
public class ShareIncomeFragment extends WealthBaseFragment {

	@Override
	public void findViews() {
		super.findViews();
	}

	@Override
	public void setupViews() {
		super.setupViews();
		incomeDetailText.setText(R.string.text_share_income_detail);
		setDetailClass(ShareIncomeDetailActivity.class);
		loadWealthData();
	}

	private void loadWealthData() {
		if (userFortune != null) {
			accumulativeIncomeText.setText(getString(R.string.text_price,
					new Object[]{PriceFormatter.formatPrice(userFortune.getAllincomeShare())}));
		}
	}

	/**
	 * 流动资金
	 */
	@Override
	public void showTradeLiquidity(UserTradeLiquidityResponse.TradeLiquidityData tradeLiquidityData) {
		// Null data leaves the total text and wealthView unchanged.
		if (tradeLiquidityData != null) {
			sevenDaysIncomeText.setText(getActivity().getString(R.string.text_price,
					PriceFormatter.formatPrice(tradeLiquidityData.getTotalShareMoney())));
			wealthView.setData(tradeLiquidityData.getShareMoneyList());
		}
	}

	@Override
	public void bindListeners() {
		super.bindListeners();
	}

}
