package com.lorvono.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvono.bean.ProductBean;
import com.lorvono.listener.ItemActionListener;
import com.qlq.ly.R;

import java.util.List;

/**
 * Hot products (ProductBean): picture, name, price and the praise count (view R.id.zan). A click
 * on the count goes to the listener as onPraiseClick(the row's view, row, R.id.zan).
 */
public class ProductAdapter extends NewProductAdapter {
	private final ItemActionListener listener;

	public ProductAdapter(Context context, ItemActionListener listener, List products) {
		super(context, products);
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, android.view.ViewGroup parent) {
		Row row = row(convertView);
		bind(row, getItem(position));
		TextView praise = row.texts.getChildCount() > 2 ? (TextView) row.texts.getChildAt(2) : null;
		if (praise == null) {
			praise = new TextView(context);
			praise.setId(R.id.zan);
			row.texts.addView(praise);
		}
		String count = ((ProductBean) getItem(position)).praise;
		praise.setText("赞 " + (count == null || "null".equals(count) ? "0" : count));
		final View target = row;
		praise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPraiseClick(target, position, R.id.zan);
			}
		});
		return row;
	}
}
