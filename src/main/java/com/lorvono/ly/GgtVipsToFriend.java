/*
 * Shows one member's sales detail list, with pull-to-refresh and load-more paging. initViews finds
 * the views, then initData reads the VipsInfo extra and fills in the name and head image. onStart
 * starts VipsSalesLoader, and the OnRefreshListener callbacks reload vipList through
 * VipsSalesUtil. After each load an empty message goes to VipsSalesHandler: 0 after a refresh, 1
 * after a load-more.
 */
package com.lorvono.ly;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.adapter.GgtVipsAdapter;
import com.lorvono.bean.VipsInfo;
import com.lorvono.util.MyApp;
import com.lorvono.util.VipsSalesUtil;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.RoundImageView;
import com.lorvono.widget.ToastUtil;
import com.lorvono.widget.extendlistview.OnRefreshListener;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;
import com.lorvono.widget.extendlistview.PullableListView;
import com.qlq.ly.R;

import java.util.List;

public class GgtVipsToFriend extends BaseActivity implements OnRefreshListener{
	private RoundImageView headImage;
	private TextView nameView;
	private LinearLayout rightButtonLayout;
	
	List vipList;
	GgtVipsAdapter adapter;
	TextView tcMoneyView;
	TextView djMoneyView;
	VipsInfo vipInfo;
	/**
	 * Current page, counted from 1; pageIndex * pageSize is the row count asked for, so page 3
	 * requests 30 rows.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * Starts at 0, which sends loadNextPage to its else branch until it is raised.
	 */
	int totalPages = 0;
	
	Handler handler = new VipsSalesHandler(this);

	@Override
	public final void refreshList() {
		// Refilling starts from page 1 and uses vipInfo, so initData must already have run.
		vipList.clear();
		pageIndex = 1;
		ActivityStack.getInstance().add(this);
		vipList.addAll(VipsSalesUtil.getInstance()
				.getSalesList(pageIndex * pageSize, MyApp.getInstance().getProfileId(), vipInfo.getId()));
		handler.sendEmptyMessage(0);
	}

	@Override
	public final void loadNextPage() {
		if (pageIndex < totalPages) {
			pageIndex++;
			ActivityStack.getInstance().add(this);
			// The list is replaced rather than appended to, because the query already returns
			// every row up to the new page.
			vipList.clear();
			vipList.addAll(VipsSalesUtil.getInstance()
					.getSalesList(pageIndex * pageSize, MyApp.getInstance().getProfileId(), vipInfo.getId()));
			handler.sendEmptyMessage(1);
		} else {
			ToastUtil.show(GgtVipsToFriend.this, "数据已加载完");
			handler.sendEmptyMessage(1);
		}
	}
	
	@Override
	public void onClick(View paramView) {
		paramView.getId();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().add(this);
		new VipsSalesLoader(this, (byte) 0).start();
	}

	@Override
	protected final void initViews() {
		setContentView(R.layout.ggt_vips_to_friend);
		super.setTitleBar("团员销售明细");
		this.headImage = (RoundImageView) findViewById(R.id.iv_head);
		this.nameView = (TextView) findViewById(R.id.name);
		this.tcMoneyView = (TextView) findViewById(R.id.tcmoney);
		this.djMoneyView = (TextView) findViewById(R.id.djmoney);
		this.rightButtonLayout = ((LinearLayout) findViewById(R.id.title_right_btn));
		rightButtonLayout.setVisibility(View.GONE);
		listView = (PullableListView) findViewById(R.id.list);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_views);
	}
	PullableListView listView;
	PullToRefreshLayout refreshLayout;
	@Override
	protected final void initData() {
		refreshLayout.setOnRefreshListener(this);
		vipInfo = (VipsInfo) getIntent().getSerializableExtra("VipsInfo");
		this.nameView.setText(vipInfo.getName());
		// A null or empty head URL shows the built-in niming drawable instead of loading an image.
		if (vipInfo.getHeadUrl() == null || "".equals(vipInfo.getHeadUrl())) {
			headImage.setImageResource(R.drawable.niming);
		} else {
			MyApp.getInstance().getImageLoader(this)
					.display(headImage, vipInfo.getHeadUrl());
		}
	}
}
