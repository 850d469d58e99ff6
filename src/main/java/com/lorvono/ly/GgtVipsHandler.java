package com.lorvono.ly;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.adapter.VipListAdapter;
import com.lorvono.bean.VipsInfo;
import com.lorvono.util.MyApp;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;
import com.qlq.ly.R;

import java.util.List;
import java.util.Map;

/**
 * The shopping group screen's messages: 0 the head is loaded (obj: name, head, commission,
 * frozen), 1 there was no more to load, 2 a page of members (obj) was loaded. A member opens
 * that member's sales.
 */
class GgtVipsHandler extends Handler {
	private final GgtVips activity;

	GgtVipsHandler(GgtVips activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Map info = (Map) msg.obj;
			activity.nameText.setText((String) info.get("name"));
			if ("".equals(info.get("head"))) {
				activity.avatarView.setImageResource(R.drawable.niming);
			} else {
				MyApp.getInstance().getImageLoader(activity).display(activity.avatarView,
						MyApp.imageUrlPrefix + info.get("head"));
			}
			activity.commissionText.setText("¥" + info.get("commission"));
			activity.frozenMoneyText.setText("¥" + info.get("frozen"));
			activity.noNumberLayout.setVisibility(activity.totalCount == 0 ? View.VISIBLE : View.GONE);
			activity.vipLayout.setVisibility(activity.totalCount == 0 ? View.GONE : View.VISIBLE);
			break;
		case 1:
			activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			break;
		case 2:
			for (Object o : (List) msg.obj) {
				VipsInfo member = (VipsInfo) o;
				activity.vipMap.put(member.getId(), member);
				activity.vipList.add(member);
			}
			if (activity.vipAdapter == null) {
				activity.vipAdapter = new VipListAdapter(activity, activity.vipList);
				activity.vipListView.setAdapter(activity.vipAdapter);
				activity.vipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(activity, GgtVipsToFriend.class);
						intent.putExtra("VipsInfo", (VipsInfo) activity.vipList.get(position));
						activity.startActivity(intent);
					}
				});
			} else {
				activity.vipAdapter.notifyDataSetChanged();
			}
			if (activity.isLoadingMore) {
				activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			} else {
				activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
			break;
		default:
			break;
		}
	}
}
