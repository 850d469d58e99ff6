/*
 * Processes one page of income and expense records for the detail screen. A reply that parses and
 * reports success has its records appended to the activity's records, the adapter refreshed and
 * pageNo advanced, so the next request asks for the following page. An empty page is handled
 * through the hasMore flag. The divider view is shown only while at least one record exists, and
 * onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.text.TextUtils;
import android.view.View;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.CostRecord;
import com.lorvono.ttwg.bean.response.GetIncomeExpensesDetailResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

class IncomeExpensesDetailCallback extends HttpResponseCallback<String> {
    final IncomeExpensesDetailActivity activity;

    IncomeExpensesDetailCallback(IncomeExpensesDetailActivity activity) { 
    	this.activity = activity;
    }

    @Override
    protected void onSuccess(final String responseContent, final HttpResponse response) {
        // Only an empty body is rejected here; the HTTP status is not checked.
        if (!TextUtils.isEmpty(responseContent)) {
            GetIncomeExpensesDetailResponse responseData = (GetIncomeExpensesDetailResponse) activity.gson.parse(responseContent, GetIncomeExpensesDetailResponse.class);

            if (responseData != null && responseData.isSuccess()) {
                GetIncomeExpensesDetailResponse.IncomeExpensesDetail data = responseData.getData();

                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    ArrayList<CostRecord> costRecords = data.getList();
                    // Records are appended, never replaced, so repeated calls build the full list
                    // page by page.
                    activity.records.addAll(costRecords);
                    activity.adapter.notifyDataSetChanged();
                    // pageNo advances only when a page brought records; an empty page leaves it
                    // unchanged.
                    activity.pageNo++;
                } else {
                    // The first empty page only clears hasMore without a message. After that, each
                    // further empty page shows the no-more toast.
                    if (activity.hasMore) {
                    	activity.hasMore = false;
                    } else {
                        ToastUtils.showToastRes(activity, R.string.no_any_more);
                    }
                }

                activity.lineView.setVisibility(activity.records.size() == 0 ? View.GONE : View.VISIBLE);
            } else {
                ToastUtils.showToastRes(activity, R.string.income_expenses_detail_failed);
            }
        } else {
            ToastUtils.showToastRes(activity, R.string.income_expenses_detail_failed);
        }
    }

    @Override
    protected void onFailure(final HttpError error, final HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(final HttpResponse response) { 
    	activity.hideLoading();
    }
}
