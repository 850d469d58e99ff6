/*
 * Handles the return-goods submission for ReturnGoodsActivity. Only an HTTP success whose body
 * parses into a response reporting isSuccess ends the activity with RESULT_OK. A bad HTTP status,
 * a null parse or a reported failure shows the return-failed toast. A request failure shows a
 * network toast instead, and onFinish does nothing.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.app.Activity;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OrderReturnResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class ReturnGoodsCallback extends HttpResponseCallback<String> {

	final ReturnGoodsActivity activity;
	
	ReturnGoodsCallback(ReturnGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(String result, HttpResponse httpResponse) {
		if (httpResponse.isSuccessful()) {
			OrderReturnResponse returnResponse = (OrderReturnResponse) activity.jsonParser.parse(result, OrderReturnResponse.class);
			// A null parse and a response with isSuccess false are treated alike and both show the
			// failure toast.
			if (returnResponse == null || !returnResponse.isSuccess()) {
				ToastUtils.showToast(activity, activity.getString(R.string.return_goods_to_seller_fail));
			} else {
				// RESULT_OK is returned with no data Intent, so the caller learns only that the
				// return succeeded.
				activity.setResult(Activity.RESULT_OK, null);
				activity.finish();
			}
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.return_goods_to_seller_fail));
		}
	}

	@Override
	protected void onFinish(HttpResponse httpResponse) {}
	
	@Override
	protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
		// Network-level failures use a separate message from the server-reported failure above.
		ToastUtils.showToastRes(activity, R.string.text_network_not_force);
	}

}
