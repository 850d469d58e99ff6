package com.lorvono.ly;

import android.view.View;
import android.widget.RadioGroup;

import com.qlq.ly.R;

/**
 * The kind of invoice: none (0, the title box hides), a company's (1) or a person's (2), whose
 * title is typed in the box.
 */
class InvoiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final FaPiaoActivity activity;

	InvoiceTypeCheckListener(FaPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.wu) {
			activity.invoiceKind = "0";
			activity.invoiceText.setText("不开发票");
			activity.invoiceEdit.setText("不开");
			activity.invoiceEdit.setVisibility(View.INVISIBLE);
			return;
		}
		if ("不开".equals(activity.invoiceEdit.getText().toString())) {
			activity.invoiceEdit.setText("");
		}
		activity.invoiceEdit.setVisibility(View.VISIBLE);
		if (checkedId == R.id.gongsi) {
			activity.invoiceKind = "1";
			activity.invoiceText.setText("单位名称：");
			activity.invoiceEdit.setHint("请填写单位全称");
		} else if (checkedId == R.id.geren) {
			activity.invoiceKind = "2";
			activity.invoiceText.setText("个人姓名：");
			activity.invoiceEdit.setHint("请填写个人姓名");
		}
	}
}
