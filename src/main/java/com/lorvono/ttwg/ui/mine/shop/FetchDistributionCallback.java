/*
 * Handles each page of distribution records requested by ShopProductFragment.loadDistribution. On
 * a successful reply it appends records that have a product to the fragment's distributionList,
 * advances pageNo and refreshes the adapter. An empty page shows no message the first time and
 * reports that there is nothing more after that. onFinish closes the pull indicator and the
 * loading view.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.app.Activity;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.bean.response.GetDistributionResponse.PageInfo.DistributionInfo;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

class FetchDistributionCallback extends HttpResponseCallback<String> {

	final Activity activity;
	final ShopProductFragment fragment;

	FetchDistributionCallback(ShopProductFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String data, HttpResponse response) {
		Logger.logWithTag("GetDistribution", "data-->" + data);
		if (response.isSuccessful()) {
			GetDistributionResponse distributionResponse = (GetDistributionResponse) fragment.jsonParser.parse(data, 
					GetDistributionResponse.class);
			if (distributionResponse != null && distributionResponse.isSuccess()) {
				ArrayList<DistributionInfo> datas = distributionResponse.getData().getList();
				if (datas != null
						&& datas.size() > 0) {
					for (DistributionInfo info : datas) {
						// Records without a nested product are dropped so that the adapter can
						// bind every row. pageNo still advances by one for any non-empty page.
						if (info.getItemSalesBO() != null){
							fragment.distributionList.add(info);
						}
					}
					fragment.pageNo++;
					fragment.adapter.notifyDataSetChanged();
				} else {
					// firstLoad suppresses the no-more toast once, for an initial empty result.
					if (fragment.firstLoad) {
						fragment.firstLoad = false;
					} else {
						ToastUtils.showToastRes(fragment.getBaseActivity(), R.string.no_any_more);
					}
				}
			} else {
				ToastUtils.showToast(
						activity, activity.getString(R.string.get_distribution_failed));
			}
		} else {
			ToastUtils.showToast
					(activity, activity.getString(R.string.get_distribution_failed));
		}

	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		ToastUtils.showToast(activity, activity.
				getString(R.string.text_network_not_force));
	}

	@Override
	protected void onFinish(HttpResponse httpResponse) {
		// Closes both the pull-to-refresh indicator and the loading view that loadDistribution
		// opened.
		fragment.listView.onRefreshComplete();
		fragment.getBaseActivity().hideLoading();
	}

}
