package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.bean.AddressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery addresses loadAddresses found: 1 they are listed, the selected one checked, and a
 * tap on one selects it; 3 there are none: the hint to add one shows.
 */
class DeliverAddressHandler extends Handler {
	private final DeliverAddressActivity activity;

	DeliverAddressHandler(DeliverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.tipLayout.setVisibility(View.GONE);
			show(new ArrayList(activity.addresses));
			break;
		case 3:
			activity.tipLayout.setVisibility(View.VISIBLE);
			show(new ArrayList());
			break;
		default:
			break;
		}
	}

	private void show(final List addresses) {
		ListView list = activity.addressListView;
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, addresses) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				AddressItem item = (AddressItem) addresses.get(position);
				view.setText(item.consignee + "  " + item.mobile + "\n" + item.province + item.city + item.district
						+ item.address);
				return view;
			}
		});
		for (int i = 0; i < addresses.size(); i++) {
			list.setItemChecked(i, "1".equals(((AddressItem) addresses.get(i)).selected));
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < addresses.size(); i++) {
					((AddressItem) addresses.get(i)).selected = i == position ? "1" : "0";
				}
			}
		});
	}
}
