/*
 * Handles the logistics company list response for ReturnGoodsActivity. Only an HTTP success whose
 * body parses into a response reporting isSuccess has any effect: the raw JSON is cached in
 * AppPreferences and the parsed list goes into activity.companies. Every other outcome, including
 * onFailure, leaves both untouched.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.bean.response.LogisticsCompanyResponse;
import com.lorvono.ttwg.core.social.AppPreferences;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class LogisticsCompanyCallback extends  HttpResponseCallback<String> {

	final ReturnGoodsActivity activity;
	
	LogisticsCompanyCallback(ReturnGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(String json, HttpResponse httpResponse) {
		if (httpResponse.isSuccessful()) {
			LogisticsCompanyResponse companyResponse = (LogisticsCompanyResponse) activity.jsonParser.parse(json, LogisticsCompanyResponse.class);
			if (companyResponse != null && companyResponse.isSuccess()) {
				// The unparsed JSON string is stored, not the parsed list, and only after the
				// success check has passed.
				AppPreferences.getInstance(activity).setLogisticsCompaniesId(json);
				activity.companies = companyResponse.getData();
			}
		}
	}

	@Override
	protected void onFinish(HttpResponse httpResponse) {}

	@Override
	protected void onFailure(HttpError httpError, HttpResponse httpResponse) {}

}
