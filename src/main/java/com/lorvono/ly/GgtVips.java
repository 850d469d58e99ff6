/*
 * Page for 我的逛逛团, with a pull-to-refresh list. onStart starts VipInfoLoadThread. Refresh and
 * load-more start VipListLoadThread with a start and an end offset, computed from pageIndex and
 * pageSize. The rush and new-number buttons open IndexZMZ with "activity" = "GgtVips", and the
 * right title button opens GgtBangzhu. GgtVipsHandler is the handler bound to this page.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.adapter.VipListAdapter;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.RefreshHelper;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.RoundImageView;
import com.lorvono.widget.ToastUtil;
import com.lorvono.widget.extendlistview.OnRefreshListener;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;
import com.lorvono.widget.extendlistview.PullableListView;
import com.qlq.ly.R;

import java.util.List;
import java.util.Map;

import org.apache.cordova.qlj.action.IndexZMZ;

/**
 * 我的逛逛团 
 */
public class GgtVips extends BaseActivity implements OnRefreshListener {

	RoundImageView avatarView;
	TextView nameText;
	TextView commissionText;
	TextView frozenMoneyText;
	private LinearLayout rightTitleLayout;

	private Button rushButton;
	private Button newNumberButton;
	LinearLayout noNumberLayout;
	RelativeLayout vipLayout;
	/**
	 * Page numbers start at 1. Each page holds pageSize rows, and onLoadMore stops once pageIndex
	 * reaches pageCount.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	int pageCount = 0;

	PullToRefreshLayout refreshLayout;
	PullableListView vipListView;
	Map vipMap;
	List vipList;
	int totalCount;
	/**
	 * Set false by onRefresh and true by onLoadMore before a list load starts.
	 */
	boolean isLoadingMore = false;
	
	Handler handler = new GgtVipsHandler(this);
	VipListAdapter vipAdapter;

	/**
	 * Runs RefreshHelper's prepare and apply only when BaseActivity.hasNewDonation is set, then
	 * clears the flag so the refresh runs once per flag.
	 */
	static void applyPendingRefresh() {
		if (BaseActivity.hasNewDonation) {
			RefreshHelper.prepare();
			RefreshHelper.apply();
			BaseActivity.hasNewDonation = false;
		}
	}
	
	@Override
	protected final void initViews() {
		setContentView(R.layout.ggt_vips);
		super.setTitleBar("我的逛逛团");
		avatarView = (RoundImageView) findViewById(R.id.iv_head);
		nameText = (TextView) findViewById(R.id.name);
		commissionText = (TextView) findViewById(R.id.tcmoney);
		frozenMoneyText = (TextView) findViewById(R.id.djmoney);
		rightTitleLayout = (LinearLayout) findViewById(R.id.title_right_btn);
		rushButton = (Button) findViewById(R.id.rutuan);
		newNumberButton = (Button) findViewById(R.id.newnumberok);
		noNumberLayout = (LinearLayout) findViewById(R.id.ggt_nonumber);
		vipLayout = (RelativeLayout) findViewById(R.id.ggtvip);

		vipListView = (PullableListView) findViewById(R.id.list);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_views);

	}

	@Override
	protected final void initData() {
		rightTitleLayout.setOnClickListener(this);
		rushButton.setOnClickListener(this);
		newNumberButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rutuan:
		case R.id.newnumberok:
			if (ClickGuard.isFastDoubleClick())
				return;
			Intent intent = new Intent();
			intent.setClass(this, IndexZMZ.class);
			intent.putExtra("activity", "GgtVips");
			startActivity(intent);
			break;
		case R.id.title_right_btn:
			if (ClickGuard.isFastDoubleClick())
				return;
			startActivity(new Intent(this, GgtBangzhu.class));
			break;
		default:
			break;
		}
	}

	
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().addActivity(this);
		new VipInfoLoadThread(this, (byte) 0).start();
	}
	
	@Override
	public final void onRefresh() {
		// vipMap and vipList are cleared here, so they must already be set before a refresh can
		// run.
		vipMap.clear();
		vipList.clear();
		pageIndex = 1;
		isLoadingMore = false;
		ActivityStack.getInstance().addActivity(this);
		// Reloads the first page only: offsets 0 to 10 with the default pageSize.
		new VipListLoadThread(this, 0, pageIndex * pageSize).start();

	}
	@Override
	public final void onLoadMore() {
		if (pageIndex < pageCount) {
			++pageIndex;
			isLoadingMore = true;
			ActivityStack.getInstance().addActivity(this);
			// Example: going from page 1 to 2 requests offsets 10 to 20.
			new VipListLoadThread(this, (pageIndex - 1) * pageSize, pageIndex * pageSize).start();
		} else {
			ToastUtil.show(this ,"数据已加载完");
			// With no pages left, message 1 is still sent to the handler after the toast.
			handler.sendEmptyMessage(1);

		}
	}
}
