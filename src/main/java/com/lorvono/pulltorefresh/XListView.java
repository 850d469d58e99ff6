package com.lorvono.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled down at its top (once enablePullRefresh() is called) and
 * loads more when scrolled to its last row. Its listener is the screen it is in, when that
 * screen is an XListViewListener. stopRefresh() and stopLoadMore() end the work.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private final TextView header;
	private final TextView footer;
	private final int headerHeight;
	private boolean pullRefreshEnabled;
	private boolean refreshing;
	private boolean loadingMore;
	private float lastY = -1;
	private String refreshTime = "";

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setHeight(0);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setText("查看更多");
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void enablePullRefresh() {
		pullRefreshEnabled = true;
	}

	public void stopRefresh() {
		refreshing = false;
		header.setHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footer.setText("查看更多");
	}

	/** The time shown in the header as the last refresh. */
	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	private XListViewListener listener() {
		return getContext() instanceof XListViewListener ? (XListViewListener) getContext() : null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pullRefreshEnabled && !refreshing) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getRawY() - lastY;
				lastY = event.getRawY();
				if (getFirstVisiblePosition() == 0 && (header.getHeight() > 0 || dy > 0)) {
					int height = Math.max(0, header.getHeight() + (int) (dy / 2));
					header.setHeight(height);
					header.setText((height >= headerHeight ? "松开刷新数据" : "下拉刷新")
							+ (refreshTime.length() > 0 ? "\n上次更新：" + refreshTime : ""));
					return true;
				}
				break;
			default:
				lastY = -1;
				if (header.getHeight() >= headerHeight && listener() != null) {
					refreshing = true;
					header.setHeight(headerHeight);
					header.setText("正在加载...");
					listener().onRefresh();
				} else if (header.getHeight() > 0) {
					header.setHeight(0);
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !loadingMore && !refreshing
				&& getLastVisiblePosition() == getCount() - 1 && listener() != null) {
			loadingMore = true;
			footer.setText("正在加载...");
			listener().onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
