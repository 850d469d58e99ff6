package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.bean.response.QueryExpressInfoResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * Handles the express trace query result.
 * 
 */
class LogisticsDetailCallback extends HttpResponseCallback<String> {

	final LogisticsDetailActivity activity;
	
	/**
	 * @param activity LogisticsDetailActivity
	 */
	LogisticsDetailCallback(
			LogisticsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(String result, HttpResponse httpResponse) {
		// An empty body reports failure through onQueryFailed.
		if (!"".equals(result)) {
			QueryExpressInfoResponse traceResponse = (QueryExpressInfoResponse) activity.traceRequester.parse(result, QueryExpressInfoResponse.class);
			// A failed outer response, a null or failed ExpressInfo, or onFailure
			// reports failure.
			if (traceResponse.isSuccess()) {
				QueryExpressInfoResponse.ExpressInfo expressInfo = traceResponse.getData();
				if (expressInfo != null && expressInfo.isSuccess()) {
					activity.showExpressInfo(expressInfo);
				} else {
					activity.onQueryFailed();
				}
			} else {
				activity.onQueryFailed();
			}
		} else {
			activity.onQueryFailed();
		}
	}

	@Override
	protected void onFinish(HttpResponse httpResponse) {}

	@Override
	protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
		activity.onQueryFailed();
	}

}
