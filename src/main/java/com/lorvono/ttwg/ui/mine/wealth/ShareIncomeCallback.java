/*
 * Handles the shared shop income response for ShareIncomeDetailActivity: parse the body with the
 * activity's parser, show a message for each empty or failed case, and on a non-empty list store
 * the total page count, append the rows, refresh the adapter and end the pull-to-refresh state.
 * The list is made visible before parsing, so any later failure switches back to a message. A
 * network failure is logged and shows text_network_not_force; onFinish hides the loading
 * indicator.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.ShareIncomeDetailRequest;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.List;

class ShareIncomeCallback extends HttpResponseCallback<String> {

	final ShareIncomeDetailActivity activity;

	ShareIncomeCallback(ShareIncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String data, HttpResponse response) {
		Logger.log("---ShareIncomeDetailActivity-data->" + data);
		// TextUtils.isEmpty covers both a null and an empty body.
		if (TextUtils.isEmpty(data)) {
			activity.showEmptyMessage(activity.getResources().getString(
					R.string.text_no_income));
		} else {
			activity.showList();
			ShareIncomeDetailRequest detailRequest = (ShareIncomeDetailRequest) activity.gson.parse(data,
					ShareIncomeDetailRequest.class);
			// A null parse result or a failure flag shows response_fail.
			if (detailRequest == null || !detailRequest.isSuccess()) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.response_fail));
				return;
			}

			ShareIncomeDetailRequest.ShareIncomeDetailData shareIncomeDetailData = detailRequest
					.getData();
			if (shareIncomeDetailData == null) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.text_no_income));
				return;
			}
			List<ShareIncomeDetailRequest.ShareIncomeDetailData.ShareIncomeDetail> shareIncomeDetailList = shareIncomeDetailData
					.getList();
			if (shareIncomeDetailList == null
					|| shareIncomeDetailList.size() == 0) {
				activity.showEmptyMessage(activity.getResources().getString(
						R.string.text_no_income));
				return;
			}
			activity.totalPages = shareIncomeDetailData.getTotalPage();
			Logger.log("--------mTotalPage-----------" + activity.totalPages);
			// Appended rather than replaced, so each page adds to the rows already held.
			activity.incomeList.addAll(shareIncomeDetailList);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
		}
	}

	@Override
	protected void onFailure(HttpError e, HttpResponse response) {
		Logger.log("GetAccountInfo onFailure e-->" + e);
		activity.showEmptyMessage(activity.getResources().getString(
				R.string.text_network_not_force));
	}

	@Override
	protected void onFinish(HttpResponse response) {
		activity.hideLoading();
	}

}
