package com.lorvono.ly;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.List;

/**
 * Confirms the invoice: a company's or a person's needs its title typed. The profile's invoice
 * record (one per profile) is stored with the kind and the title, and the order it was picked
 * for ("type" 1, 2 or 3, as for the address) opens again with its extras and "fapiaoid".
 */
class InvoiceConfirmClickListener implements View.OnClickListener {
	private final FaPiaoActivity activity;

	InvoiceConfirmClickListener(FaPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String kind = activity.noInvoiceRadio.isChecked() ? "0" : activity.personalRadio.isChecked() ? "2" : "1";
		String title = activity.invoiceEdit.getText().toString().trim();
		if (!"0".equals(kind) && title.length() == 0) {
			Toast.makeText(activity, "请填写发票抬头", Toast.LENGTH_SHORT).show();
			return;
		}
		String profileId = MyApp.getInstance().getProfileId();
		List stored = QueryBuilder.table("SimpleContent").from("fapiao_" + profileId)
				.condition("type", "eic", "fapiao").condition("my.profileid", "=", profileId).execute();
		DataRecord record = stored.isEmpty() ? DataRecord.create("fapiao", null)
				: (DataRecord) stored.get(stored.size() - 1);
		record.fields.put("profileid", profileId);
		record.fields.put("fapiao", kind);
		if ("1".equals(kind)) {
			record.fields.put("fullnameofunit", title);
		} else if ("2".equals(kind)) {
			record.fields.put("fullnameofuser", title);
		}
		record.save("fapiao,fapiao_" + profileId);
		Class screen = ConfirmAddressListener.orderScreen(activity.invoiceType);
		if (screen != null) {
			Intent intent = new Intent(activity, screen);
			intent.putExtras(activity.getIntent().getExtras());
			intent.removeExtra("type");
			intent.putExtra("fapiaoid", record.id);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
