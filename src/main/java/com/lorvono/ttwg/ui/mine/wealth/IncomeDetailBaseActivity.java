/*
 * Shared screen for income detail lists: a pull-to-refresh list and an empty-message text sit in
 * one container under a title bar whose left action finishes the screen. Subclasses and the
 * callbacks in this package reach the parser, list and empty view through protected fields, and
 * switch between them with showList and showEmptyMessage. The title comes from the
 * key_income_detail_title intent extra when present, and an optional header layout is inserted
 * above the list during setupViews.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public abstract class IncomeDetailBaseActivity extends BaseActivity {

	private ViewGroup listContainer;
	protected LoginHandler gson;
	protected PullToRefreshListView listView;
	protected TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the layout is chosen before the base class's creation steps
		// run.
		setContentLayout(R.layout.activity_income_detail_base);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		super.initData();
		gson = new LoginHandler();

	}

	@Override
	public void findViews() {
		listContainer = (ViewGroup) findViewById(R.id.linear_layout_income_container);
		listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view_income);
		emptyView = (TextView) findViewById(R.id.text_view_data_empty);
	}

	/**
	 * 显示无数据时提示信息
	 * 
	 * @param msg
	 *            提示内容
	 */
	public void showEmptyMessage(String msg) {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setText(msg);
	}

	/**
	 * 显示列表
	 */
	public void showList() {
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void setupViews() {
		// BOTH lets the list be pulled from the top and from the bottom.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		titleBar.setBackgroundColor(getResources().getColor(
				R.color.color_f3f3f3));

		String title = getIntent().getStringExtra("key_income_detail_title");
		if (title != null) {
			titleBar.setTitle(title);
		}

		addHeaderView();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setupListeners() {
		titleBar.setLeftActionClickListener(new IncomeDetailBackListener(this));
	}

	private int headerLayoutRes;

	private void addHeaderView() {
		// Zero means no header was set; setHeaderLayout must be called before setupViews runs for
		// a header to appear.
		if (headerLayoutRes != 0) {
			View headerView = LayoutInflater.from(this).inflate(
					headerLayoutRes, null);
			listContainer.addView(headerView, 0);
		}
	}

	public void setHeaderLayout(int headerLayoutres) {
		this.headerLayoutRes = headerLayoutres;
	}

}
