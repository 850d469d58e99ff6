/*
 * List adapter for register income rows: each row shows a formatted date, a shortened sharer user
 * name and a formatted money amount from the list passed in. The adapter stores the caller's list
 * reference, so the owner can add items to that list and call notifyDataSetChanged to show them.
 * Rows are inflated once and reused through convertView.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.bean.response.ShareRegisterIncomeResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.List;

/**
 * 注册收益适配器
 * 
 */
public class RegisterIncomeAdapter extends BaseAdapter {

	private List<ShareRegisterIncomeResponse.ShareRegisterIncomeData.ShareRegisterIncome> shareRegisterIncomeList;
	private Context context;

	public RegisterIncomeAdapter(
			List<ShareRegisterIncomeResponse.ShareRegisterIncomeData.ShareRegisterIncome> shareRegisterIncomeList, Context context) {
		this.shareRegisterIncomeList = shareRegisterIncomeList;
		this.context = context;
	}

	@Override
	public int getCount() {
		
		// A null list counts as empty, so the list view asks for no rows.
		return shareRegisterIncomeList == null ? 0 : shareRegisterIncomeList.size();
	}

	@Override
	public Object getItem(int position) {
		return shareRegisterIncomeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_list_register_income_detail, null);
		}
		TextView shareDate = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_share_date);
		TextView userName = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_user_name);
		TextView money = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_money);

		ShareRegisterIncomeResponse.ShareRegisterIncomeData.ShareRegisterIncome shareRegisterIncome = shareRegisterIncomeList
				.get(position);
		// A null entry leaves the row's views as they were, which on a reused row means the
		// previous item's text.
		if (shareRegisterIncome != null) {
			shareDate.setText(PriceFormatter.formatDate(shareRegisterIncome.getCreateTime(), context.getResources().getString(R.string.text_format_date_2)));
			String strSharerUserName = shareRegisterIncome.getShareUserName();
			// 用户名只显示前两个字符
			if (strSharerUserName != null && !strSharerUserName.trim().equals("") && strSharerUserName.length() > 2) {
				strSharerUserName = strSharerUserName.substring(0, 2) + context.getString(R.string.text_star);
			}
			userName.setText(strSharerUserName);
			money.setText(context.getString(R.string.text_price,
					PriceFormatter.formatPrice(shareRegisterIncome.getMoney())));
		}
		return convertView;
	}

}
