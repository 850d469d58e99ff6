/*
 * List adapter for shared shop income rows: each row shows the date, the share fund, the click
 * count and the share profit of one entry in the list it was given. Rows are inflated once and
 * reused through convertView, and the adapter reads the caller's list directly, so added items
 * appear after notifyDataSetChanged.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.bean.response.ShareIncomeDetailRequest;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.List;

/**
 * 分享店铺的收益适配器
 * 
 */
public class ShareIncomeAdapter extends BaseAdapter {

	private List<ShareIncomeDetailRequest.ShareIncomeDetailData.ShareIncomeDetail> shareIncomeDetailList;
	private Context context;

	public ShareIncomeAdapter(List<ShareIncomeDetailRequest.ShareIncomeDetailData.ShareIncomeDetail> shareIncomeDetailList,
			Context context) {
		this.shareIncomeDetailList = shareIncomeDetailList;
		this.context = context;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the list view asks for no rows.
		return shareIncomeDetailList == null ? 0 : shareIncomeDetailList
				.size();
	}

	@Override
	public Object getItem(int position) {
		return shareIncomeDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_list_share_income_detail, null);
		}
		TextView shareDate = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_share_date);
		TextView shareFund = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_share_fund);
		TextView visitPeopleCount = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_visit_people_count);
		TextView money = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_money);

		ShareIncomeDetailRequest.ShareIncomeDetailData.ShareIncomeDetail shareIncomeDetail = shareIncomeDetailList
				.get(position);
		// A null entry leaves a reused row showing the previous item's values.
		if (shareIncomeDetail != null) {
			// Dates are formatted with the text_format_date_2 pattern string through
			// PriceFormatter.formatDate.
			shareDate.setText(PriceFormatter.formatDate(shareIncomeDetail.getCreateTime(), context.getResources().getString(R.string.text_format_date_2)));
			shareFund.setText(context.getString(R.string.text_price,
					PriceFormatter.formatPrice(shareIncomeDetail.getShareFund())));
			// Concatenating with an empty string turns the number into text; passing the int
			// straight to setText would be read as a string resource id.
			visitPeopleCount.setText(""
					+ shareIncomeDetail.getNumClick());
			money.setText(context.getString(R.string.text_price,
					PriceFormatter.formatPrice(shareIncomeDetail.getShareProfit())));
		}
		return convertView;
	}

}
