/*
 * Handles the register income detail response for RegisterIncomeDetailActivity: the body is parsed
 * with the activity's parser, and each empty or failed case replaces the list with a message. Only
 * a successful response with a non-empty list shows the list, records the total page count,
 * appends the rows to the activity's incomeList, refreshes the adapter and ends the
 * pull-to-refresh state. The loading indicator is hidden in onFinish.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.ShareRegisterIncomeResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.List;

class RegisterIncomeCallback extends HttpResponseCallback<String> {

	final RegisterIncomeDetailActivity activity;

	RegisterIncomeCallback(RegisterIncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String data, HttpResponse response) {
		Logger.log("---RegisterIncomeDetailActivity-data->" + data);
		// TextUtils.isEmpty treats both a null and an empty body as no income.
		if (TextUtils.isEmpty(data)) {
			activity.showEmptyMessage(activity.getResources().getString(
					R.string.text_no_income));
		} else {
			ShareRegisterIncomeResponse detailResponse = (ShareRegisterIncomeResponse) activity.gson.parse(
					data, ShareRegisterIncomeResponse.class);
			// A response that failed to parse or reports failure shows the response_fail text
			// instead of the no-income text.
			if (detailResponse == null || !detailResponse.isSuccess()) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.response_fail));
				return;
			}
			ShareRegisterIncomeResponse.ShareRegisterIncomeData shareRegisterIncomeData = detailResponse
					.getData();
			if (shareRegisterIncomeData == null) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.text_no_income));
				return;
			}
			List<ShareRegisterIncomeResponse.ShareRegisterIncomeData.ShareRegisterIncome> shareRegisteIncomeList = shareRegisterIncomeData
					.getList();
			if (shareRegisteIncomeList == null
					|| shareRegisteIncomeList.size() == 0) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.text_no_income));
				return;
			}
			activity.showList();
			activity.totalPages = detailResponse.getData().getTotalPage();
			// Rows are appended, not replaced, so each loaded page adds to what the list already
			// holds.
			activity.incomeList.addAll(shareRegisteIncomeList);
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
