/*
 * List adapter for shop sale income rows: each row shows the order amount, commission amount, date
 * and a status label chosen from the row's status code. The status text color is restored to the
 * layout's default before each bind, because only the frozen status turns it red and rows are
 * reused through convertView. The adapter stores the list reference it is given, so additions show
 * after notifyDataSetChanged.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.SaleIncomeDetailListResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.List;

/**
 * 店铺销售收益适配器
 * 
 */
public class SaleIncomeAdapter extends BaseAdapter {

	/**
	 * These are values of getStatus(). Any code other than 2, 3 or 4 shows no status text.
	 */
	private static final int STATUS_INITIAL = 1;
	private static final int STATUS_FROZEN = 2;// 冻结
	private static final int STATUS_SETTLED = 3;
	private static final int STATUS_REFUNDED = 4;// 成功退订
	private List<SaleIncomeDetailListResponse.SaleIncomeDetail.SaleIncome> saleIncomeList;

	private Context context;

	/**
	 * Text colors of the status view as inflated, captured from the first row created and shared
	 * by all later rows.
	 */
	private ColorStateList defaultStatusColors;

	public SaleIncomeAdapter(List<SaleIncomeDetailListResponse.SaleIncomeDetail.SaleIncome> saleIncomeList, Context context) {
		this.saleIncomeList = saleIncomeList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return saleIncomeList != null ? saleIncomeList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return saleIncomeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_list_sale_income_detail, null);
			if (defaultStatusColors == null) {
				defaultStatusColors = ((TextView) convertView.findViewById(R.id.text_view_status)).getTextColors();
			}
		}
		TextView saleDate = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_sale_date);
		TextView productAmount = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_product_amount);
		TextView commission = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_commission);
		TextView status = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_status);

		SaleIncomeDetailListResponse.SaleIncomeDetail.SaleIncome saleIncome = saleIncomeList.get(position);
		// A null entry leaves the row as it was bound before.
		if (saleIncome != null) {
			productAmount.setText(context.getString(R.string.text_price,
					PriceFormatter.formatPrice(saleIncome.getOrderAmount())));
			commission.setText(context.getString(R.string.text_price, PriceFormatter.formatPrice(saleIncome.getAmount())));
			int orderStatus = saleIncome.getStatus();
			Logger.log("-----------status----------" + orderStatus);
			// Reset first: a row that showed a frozen item in red and is then reused for a settled
			// item would otherwise keep the red color.
			if (defaultStatusColors != null) {
				status.setTextColor(defaultStatusColors);
			}
			// Only the frozen branch changes the color; the final branch sets null text so a
			// reused row drops the previous label.
			if (orderStatus == STATUS_FROZEN) {
				status.setText(R.string.text_freeze);
				status.setTextColor(context.getResources().getColor(R.color.color_red));
			} else if (orderStatus == STATUS_SETTLED) {
				status.setText(R.string.text_already_balance);
			}else if(orderStatus == STATUS_REFUNDED){
				status.setText(R.string.text_already_return_money);
			} else {
				status.setText(null);
			}
			saleDate.setText(PriceFormatter
					.formatDate(saleIncome.getCreateTime(), context.getResources().getString(R.string.text_format_date_2)));
		}

		return convertView;
	}

}
