/*
 * Runs when the user confirms the cancel-order dialog. It POSTs a JSON CancelOrderRequest built
 * from the order at the stored position and the current account, shows the loading indicator, and
 * leaves the rest of the flow to CancelOrderCallback. When no one is logged in it only shows a
 * toast and sends nothing.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.CancelOrderRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

class CancelOrderConfirmListener implements ConfirmDialog.OnClickedListener {

	/**
	 * position
	 */
	final int position;
	/**
	 * dialog
	 */
	final com.lorvono.ttwg.ui.dialog.ConfirmDialog dialog;
	/**
	 * adapter
	 */
	final OrderListAdapter adapter;

	CancelOrderConfirmListener(OrderListAdapter adapter, int position,
			com.lorvono.ttwg.ui.dialog.ConfirmDialog dialog) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClicked(ConfirmDialog dialog) {
		// The client and request are built before the login check, so they are created even on the
		// path where nothing is sent.
		HttpClient client = HttpClient.create(HttpClientFactory.create(adapter.context));
		HttpRequest request = new AppRequest(
				"https://api.shop.example/trade/order/cance.html");
		request.setMethod(HttpMethod.Post);

		// Read before the login check, so position must be a valid index into adapter.orders even
		// when no one is logged in.
		long orderId = adapter.orders.get(position).getId();
		Account account = App.getInstance().getAccount();
		if (account == null) {
			ToastUtils.showToastRes(adapter.context, R.string.toast_no_login);
		} else {
			// Unlike the list query, the user and order ids travel in the JSON body rather than in
			// the URL.
			long userId = account.getAccountId();
			request.setBody(new JsonRequestBody(new CancelOrderRequest(1, orderId, userId)));
			((BaseActivity2)adapter.context).showLoading();
			// The callback holds this listener so it can reach the adapter, the position to remove
			// and the dialog to dismiss.
			client.execute(request, new CancelOrderCallback(this));
		}
	}

}
