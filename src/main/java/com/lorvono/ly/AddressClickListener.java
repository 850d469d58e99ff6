package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * The address row of an order confirmation opens the delivery addresses. The address screen
 * gets the confirmation's extras and "type" (1 the order of one product, 2 the order of the
 * cart), so it can open the confirmation again with the address picked.
 */
class AddressClickListener implements View.OnClickListener {
	private final Activity activity;
	private final Bundle extras;
	private final String type;

	AddressClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
		this.extras = activity.extras;
		this.type = "1";
	}

	AddressClickListener(Submitorder_MergeActivity activity) {
		this.activity = activity;
		this.extras = activity.extras;
		this.type = "2";
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DeliverAddressActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.putExtra("type", type);
		if (activity instanceof Submitorder_MergeActivity) {
			intent.putStringArrayListExtra("shoppingcatrsid",
					new ArrayList<String>(((Submitorder_MergeActivity) activity).cartIds));
		}
		activity.startActivity(intent);
	}
}
