/*
 * Runs when the user confirms in a ConfirmDialog: it takes the order at the stored position and
 * the logged-in account id, and posts both as JSON to the delete-order endpoint. A loading
 * indicator is shown on the adapter's activity, and the reply goes to DeleteOrderCallback, along
 * with this listener and the dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.DeleteOrderRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

class DeleteOrderConfirmListener implements ConfirmDialog.OnClickedListener{

	final OrderListAdapter adapter;
	final int position;
	
	DeleteOrderConfirmListener(OrderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClicked(ConfirmDialog dialog) {

		HttpClient client = HttpClient.create(HttpClientFactory.create(adapter.context));
		HttpRequest httpRequest = new AppRequest("http://shop.example//trade/order/deleteOrder.html");
		httpRequest.setMethod(HttpMethod.Post);
		
		long orderId = adapter.orders.get(position).getId();
		
		Account account = App.getInstance().getAccount();
		// With no logged-in account the call stops after a toast, so no loading indicator is shown
		// and nothing is sent.
		if(account == null){
			ToastUtils.showToastRes(adapter.context, R.string.toast_no_login);
			return;
		}
		long accountId = account.getAccountId();
		
		DeleteOrderRequest request = new DeleteOrderRequest(orderId, accountId);
		
		// The next step casts adapter.context to BaseActivity2, so the adapter must have been
		// built with such an activity; any other context throws ClassCastException.
		httpRequest.setBody(new JsonRequestBody(request));
		
		((BaseActivity2) adapter.context).showLoading();
		
		client.execute(httpRequest, new DeleteOrderCallback(this, dialog));
		
	}
	
}
