/*
 * Binds a list of ColonelConsumption records to list rows, one row per record, filling in the
 * avatar, name, creation date, two counts and two formatted money amounts. getView reuses a
 * recycled row when one is passed and looks up its child views through ViewFinder. It then
 * attaches a CommissionClickListener that carries the adapter, the record and a ConsumerInfo
 * holding the record's user name and face picture. The list is kept by reference, so changes the
 * caller makes to it show once the adapter is told its data changed.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.bean.common.ColonelConsumption;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

public class ConsumptionAdapter extends BaseAdapter {
	
	Context context;

	private ArrayList<ColonelConsumption> consumptions;
	
	public ConsumptionAdapter(Context context, ArrayList<ColonelConsumption> consumptions) {
		this.context = context;
		this.consumptions = consumptions;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never asks getItem or getView for a
		// position.
		return consumptions != null ? consumptions.size() : 0;
	}

	@Override
	public Object getItem(int item) {
		return consumptions.get(item);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A row is inflated, with a null parent, only when there is no recycled row. A
			// recycled row keeps its old content until every field below is overwritten.
			view = LayoutInflater.from(context).inflate(R.layout.layout_group_list_item, null);
		}
		
		ImageView imageView = ViewFinder.findCachedView(view, R.id.image_view_group);
		TextView groupNameText = ViewFinder.findCachedView(view, R.id.text_view_group_name);
		// create time
		TextView groupCreateTime = ViewFinder.findCachedView(view, R.id.text_view_group_create_date);
		
		// member count
		TextView totalConsumption = ViewFinder.findCachedView(view, R.id.text_view_group_member_count);

		// custom member count
		TextView customMemberCount = ViewFinder.findCachedView(view, R.id.text_view_group_custom_member_count);
		
		// total consumption
		TextView totalConsumptionText = ViewFinder.findCachedView(view, R.id.text_view_total_consumption);
		
		// commission
		TextView commission = ViewFinder.findCachedView(view, R.id.text_view_commission);

		ColonelConsumption consumption = consumptions.get(position);

		groupCreateTime.setText(PriceFormatter.formatDate(consumption.getCreateTime()));
		
		// The counts are ints, so they are turned into strings first. Passing an int to setText
		// would make it be read as a string resource id.
		String member = "" + consumption.getUserCount();
		totalConsumption.setText(member);
		
		String consumer = "" + consumption.getConsumerCount();
		customMemberCount.setText(consumer);
		
		// The formatted amount is inserted into the withdrawal_money_mark string template. The
		// commission below uses the same template.
		String totalConsumptionMoney = String.format(context.getString(R.string.withdrawal_money_mark), PriceFormatter.formatMoney(consumption.getConsumptionAmount()));
		totalConsumptionText.setText(totalConsumptionMoney);
		
		String commissionMoney = String.format(context.getString(R.string.withdrawal_money_mark), PriceFormatter.formatMoney(consumption.getCommission()));
		commission.setText(commissionMoney);

		ConsumerInfo info = new ConsumerInfo();
		
		String userName = consumption.getUserName();
		String photoUrl = consumption.getFacePic();
		info.setUserName(userName);
		info.setFacePic(photoUrl);

		groupNameText.setText(userName);
		
		// The avatar is requested with "-80X80" added to the file name by BitmapUtils, and
		// ic_hello_rabbit is passed to DisplayImage as its drawable.
		String url = BitmapUtils
				.appendSuffixToFileName(photoUrl, "-80X80");
		
		ImageLoader.getInstance(context).DisplayImage(
				url, imageView,
				R.drawable.ic_hello_rabbit, false);
		
		view.setOnClickListener(null);
		// setOnClickListener replaces any listener left on a recycled row, so a click carries the
		// record of the row's current position.
		view.setOnClickListener(new CommissionClickListener(this, consumption, info));
		
		return view;
	}
	
	/**
	 * Carries the user name and face picture URL of one row to that row's click listener.
	 */
	public class ConsumerInfo {

		private String userName;
		
		private String facePic;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getFacePic() {
			return facePic;
		}

		public void setFacePic(String facePic) {
			this.facePic = facePic;
		}
		
	}
}
