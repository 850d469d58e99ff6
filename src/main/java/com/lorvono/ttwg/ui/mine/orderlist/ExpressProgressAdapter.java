/*
 * Renders a vertical timeline of express tracking nodes, with each row showing a time, a
 * description, a status icon, and the connecting lines above and below. The line above is hidden
 * on the first row and the line below on the last, so the timeline has open ends. The icon per row
 * depends on the order status fixed at construction and on whether the row is first, last or in
 * between. A status other than 1, 2 or 3 sets no icon.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.ttwg.bean.common.NodeInfo;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

public class ExpressProgressAdapter extends BaseAdapter {

	private Context context;
	
	private ArrayList<NodeInfo> nodes;
	
	/**
	 * Order status chosen once in the constructor; it is one of the three constants below to get
	 * an icon.
	 */
	private int status;
	
	private static final int STATUS_PLACED = 1;
	
	private static final int STATUS_SHIPPING = 2;
	
	private static final int STATUS_DELIVERED = 3;
	
	public ExpressProgressAdapter(Context context,ArrayList<NodeInfo> nodes,int status) {
		this.context = context;
		this.nodes = nodes;
		this.status = status;
	}
	
	@Override
	public int getCount() {
		
		return nodes.size();
	}

	@Override
	public Object getItem(int position) {
		
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_progress_list_item, parent, false);
		}
		TextView time = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_time);
		TextView description = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_description);
		ImageView statusIndicator = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_dot);
		View up = ViewFinder.findCachedView(convertView, R.id.view_top_line);
		View down = ViewFinder.findCachedView(convertView, R.id.view_bottom_line);
		
		// With 3 nodes, row 0 hides its top line, row 2 hides its bottom line, and row 1 shows
		// both. With a single node, both lines are hidden.
		up.setVisibility((position == 0 ? View.INVISIBLE : View.VISIBLE));
		down.setVisibility((position == nodes.size() -1 ? View.INVISIBLE : View.VISIBLE));
		
		switch (status) {
		case STATUS_PLACED:
			statusIndicator.setImageResource(R.drawable.gray_dot);
			break;
		case STATUS_SHIPPING:

			// The first and middle rows show a gray dot, the last row the car icon.
			if(position == 0){
				statusIndicator.setImageResource(R.drawable.gray_dot);
				break;
			}
			
			if (position == nodes.size() -1) {
				statusIndicator.setImageResource(R.drawable.car_on_the_way);
			} else {
				statusIndicator.setImageResource(R.drawable.gray_dot);
			}
			
			break;
		case STATUS_DELIVERED:

			// Delivered rows: the first row gets the check icon, the last row a gray dot, and
			// every row between them the car. Four nodes give check, car, car, gray. A single node
			// gets only the check.
			if(position == 0){
				statusIndicator.setImageResource(R.drawable.ic_attention_check_on);
				break;
			}
			
			if (position == nodes.size() -1) {
				statusIndicator.setImageResource(R.drawable.gray_dot);
				break;
			}
			
			statusIndicator.setImageResource(R.drawable.car_on_the_way);
			break;
		default:
			break;
		}
		
		time.setText(nodes.get(position).getDate());
		description.setText(nodes.get(position).getDescription());
		
		return convertView;
	}

}
