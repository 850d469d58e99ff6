/*
 * Handles the sale income detail response for SaleIncomeDetailActivity with the same steps as the
 * other income callbacks: parse with the activity's parser, show a message for each empty or
 * failed case, and on a non-empty list show it, store the total page count, append the rows,
 * refresh the adapter and end the pull-to-refresh state. A network failure shows
 * text_network_not_force, and onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.SaleIncomeDetailListResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.List;

class SaleIncomeCallback extends HttpResponseCallback<String> {

	final SaleIncomeDetailActivity activity;

	SaleIncomeCallback(SaleIncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String data, HttpResponse response) {
		Logger.log("---saleIncome_detailgetWealthData-->" + data);
		// Only an empty string takes this branch; a null body goes on to parsing.
		if ("".equals(data)) {
			activity.showEmptyMessage(activity.getResources().getString(
					R.string.text_no_income));
		} else {
			SaleIncomeDetailListResponse detailResponse = (SaleIncomeDetailListResponse) activity.gson.parse(
					data, SaleIncomeDetailListResponse.class);
			if (detailResponse == null || !detailResponse.isSuccess()) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.response_fail));
				return;
			}
			SaleIncomeDetailListResponse.SaleIncomeDetail saleIncomeDetail = detailResponse.getData();
			if (saleIncomeDetail == null) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.text_no_income));
				return;
			}
			List<SaleIncomeDetailListResponse.SaleIncomeDetail.SaleIncome> saleList = saleIncomeDetail.getList();
			// An empty list shows the no-income text and, like each early return here, does not
			// call onRefreshComplete.
			if (saleList == null || saleList.size() == 0) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.text_no_income));

				return;
			}
			activity.showList();
			activity.totalPages = saleIncomeDetail.getTotalPage();
			activity.incomeList.addAll(saleList);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
		}
	}

	@Override
	protected void onFailure(HttpError e, HttpResponse response) {
		activity.showEmptyMessage(activity.getResources().getString(
				R.string.text_network_not_force));
	}

	@Override
	protected void onFinish(HttpResponse response) {
		activity.hideLoading();
	}

}
