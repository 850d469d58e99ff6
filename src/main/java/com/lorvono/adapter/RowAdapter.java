package com.lorvono.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.util.MyApp;

import java.util.List;

/**
 * The rows the ly lists share: a picture, a title and a line of detail, made in code. A
 * subclass says what each item shows.
 */
abstract class RowAdapter extends BaseAdapter {
	final Context context;
	final List items;

	RowAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/** The item's picture (a path of the shop's site or a full URL), or null. */
	abstract String image(Object item);

	abstract String title(Object item);

	abstract String detail(Object item);

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A row: picture on the left, title and detail beside it. */
	static class Row extends LinearLayout {
		final ImageView image;
		final TextView title;
		final TextView detail;
		final LinearLayout texts;

		Row(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			setPadding(padding, padding, padding, padding);
			int side = (int) (72 * context.getResources().getDisplayMetrics().density);
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(image, new LayoutParams(side, side));
			texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setPadding(padding, 0, 0, 0);
			title = new TextView(context);
			title.setTextColor(Color.BLACK);
			detail = new TextView(context);
			detail.setTextColor(Color.parseColor("#CC3300"));
			texts.addView(title);
			texts.addView(detail);
			addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	Row row(View convertView) {
		return convertView instanceof Row ? (Row) convertView : new Row(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Row row = row(convertView);
		Object item = getItem(position);
		bind(row, item);
		return row;
	}

	void bind(Row row, Object item) {
		row.title.setText(title(item));
		row.detail.setText(detail(item));
		String image = image(item);
		if (image == null || image.length() == 0 || "null".equals(image)) {
			row.image.setImageDrawable(null);
		} else {
			MyApp.getInstance().getImageLoader(context).displayImage(row.image, url(image));
		}
	}

	/** A full URL for a picture path of the shop's site. */
	static String url(String image) {
		return image.startsWith("http://") || image.startsWith("https://") ? image : MyApp.imageUrlPrefix + image;
	}
}
