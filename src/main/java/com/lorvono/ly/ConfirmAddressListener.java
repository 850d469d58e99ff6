package com.lorvono.ly;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorvono.bean.AddressItem;
import com.lorvono.data.DataRecord;
import com.lorvono.util.MyApp;

/**
 * Confirms the address picked: it is stored as the selected one and the order it was picked for
 * ("type" 1 the order of one product, 2 the order of the cart, 3 the order being paid) opens
 * again with its extras and "deliveraddressid".
 */
class ConfirmAddressListener implements View.OnClickListener {
	private final DeliverAddressActivity activity;

	ConfirmAddressListener(DeliverAddressActivity activity) {
		this.activity = activity;
	}

	/** The order screen a "type" extra names, or null. */
	static Class orderScreen(String type) {
		if ("1".equals(type)) {
			return ConfirmOrderActivity.class;
		}
		if ("2".equals(type)) {
			return Submitorder_MergeActivity.class;
		}
		if ("3".equals(type)) {
			return ContinuePaymentActivity.class;
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		AddressItem picked = null;
		for (Object o : activity.addresses) {
			if ("1".equals(((AddressItem) o).selected)) {
				picked = (AddressItem) o;
			}
		}
		if (picked == null) {
			Toast.makeText(activity, "请选择收货地址", Toast.LENGTH_SHORT).show();
			return;
		}
		String profileId = MyApp.getInstance().getProfileId();
		DataRecord record = DataRecord.load(picked.id, "deliveraddress_" + profileId, 3);
		record.fields.put("selected", "1");
		record.save("deliveraddress,deliveraddress_" + profileId);
		Class screen = orderScreen(activity.sourceType);
		if (screen != null) {
			Intent intent = new Intent(activity, screen);
			intent.putExtras(activity.getIntent().getExtras());
			intent.removeExtra("type");
			intent.putExtra("deliveraddressid", picked.id);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
