/*
 * Runs when the user confirms the verify-goods dialog. It POSTs a JSON VerifyGoodRequest for the
 * stored order id, shows the loading indicator and passes the reply to VerifyGoodCallback. Unlike
 * the cancel flow, it does not check for an account before sending.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.request.VerifyGoodRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class VerifyGoodConfirmListener implements ConfirmDialog.OnClickedListener {
	/**
	 * Captured when the dialog is built; position is kept as well so that VerifyGoodCallback can
	 * remove the row.
	 */
	final long orderId;
	final int position;
	final ConfirmDialog dialog;
	final OrderListAdapter adapter;

	VerifyGoodConfirmListener(OrderListAdapter adapter, long orderId, int position, ConfirmDialog dialog){
		this.adapter = adapter;
		this.orderId = orderId;
		this.position = position;
		this.dialog=dialog;
	}
	
	@Override
	public void onClicked(ConfirmDialog dialog) {
		HttpClient client = HttpClient.create(HttpClientFactory.create(adapter.context));
		HttpRequest request = new AppRequest("https://api.shop.example//trade/order/confirmReceipt.html");
		request.setMethod(HttpMethod.Post);
		
		request.setBody(new JsonRequestBody(new VerifyGoodRequest(orderId)));
		((BaseActivity2) adapter.context).showLoading();
		client.execute(request, new VerifyGoodCallback(this));
	}
	
	

}
