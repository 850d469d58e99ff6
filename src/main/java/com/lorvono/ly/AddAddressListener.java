package com.lorvono.ly;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvono.data.DataRecord;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;

/**
 * "Add an address": a form of the consignee, mobile number, province, city, district (may stay
 * empty) and street address. All but the district must be filled and the mobile number must
 * have 11 digits; the address is then stored for the signed-in profile and the list loads again.
 */
class AddAddressListener implements View.OnClickListener {
	private final DeliverAddressActivity activity;

	AddAddressListener(DeliverAddressActivity activity) {
		this.activity = activity;
	}

	private EditText field(LinearLayout form, int id, String hint) {
		EditText edit = new EditText(activity);
		edit.setId(id);
		edit.setHint(hint);
		edit.setSingleLine(true);
		form.addView(edit);
		return edit;
	}

	@Override
	public void onClick(View v) {
		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		final EditText consignee = field(form, R.id.address_consignee, "收货人");
		final EditText mobile = field(form, R.id.address_mobile, "手机号码");
		mobile.setInputType(InputType.TYPE_CLASS_PHONE);
		final EditText province = field(form, R.id.address_province, "省份");
		final EditText city = field(form, R.id.address_city, "城市");
		final EditText district = field(form, R.id.address_district, "区县");
		final EditText address = field(form, R.id.address_detail, "详细地址");
		new AlertDialog.Builder(activity).setTitle("新增收货地址").setView(form)
				.setPositiveButton("保存", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						save(text(consignee), text(mobile), text(province), text(city), text(district), text(address));
					}
				}).setNegativeButton("取消", null).show();
	}

	private static String text(EditText edit) {
		return edit.getText().toString().trim();
	}

	void save(String consignee, String mobile, String province, String city, String district, String address) {
		if (consignee.length() == 0 || mobile.length() == 0 || province.length() == 0 || city.length() == 0
				|| address.length() == 0) {
			Toast.makeText(activity, "请填写完整的收货信息", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!mobile.matches("\\d{11}")) {
			Toast.makeText(activity, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		String profileId = MyApp.getInstance().getProfileId();
		DataRecord record = DataRecord.create("deliveraddress", null);
		record.fields.put("profileid", profileId);
		record.fields.put("consignee", consignee);
		record.fields.put("mobile", mobile);
		record.fields.put("province", province);
		record.fields.put("city", city);
		record.fields.put("district", district);
		record.fields.put("address", address);
		record.fields.put("selected", "0");
		record.fields.put("deleted", "0");
		record.save("deliveraddress,deliveraddress_" + profileId);
		new LoadAddressThread(activity).start();
	}
}
