package com.lorvono.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds a scrolling view (its child in the layout) between a header and a footer: pulling the
 * content down at its top refreshes (OnRefreshListener), pulling it up at its bottom loads more
 * (OnLoadMoreListener). The header or footer stays out while the listener works, until
 * onHeaderRefreshComplete() or onFooterRefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {
	/** Told each time the header or footer changes state. */
	public interface OnStateChangeListener {
		void onStateChanged(PullToRefreshView view, int state);
	}

	public static final int PULL_TO_REFRESH = 2;
	public static final int RELEASE_TO_REFRESH = 3;
	public static final int REFRESHING = 4;

	/** Told of the header's and footer's states. */
	public OnStateChangeListener pullListener;
	public OnStateChangeListener refreshCallback;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = true;
	private TextView header;
	private TextView footer;
	private int headerHeight;
	private float lastY;
	private float downY;
	/** 1 while the header is pulled, -1 while the footer is, 0 otherwise. */
	private int pulling;
	private int state;
	private String lastUpdated = "";

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = edge("下拉刷新");
		footer = edge("上拉加载更多");
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		setTopMargin(-headerHeight);
	}

	private TextView edge(String text) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setLastUpdated(String time) {
		lastUpdated = time == null ? "" : time;
		header.setText("下拉刷新\n更新于" + lastUpdated);
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void setPullDownEnabled(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	public void setPullUpEnabled(boolean enabled) {
		setLoadMoreEnabled(enabled);
	}

	/** Ends a refresh: the header goes back. */
	public void onHeaderRefreshComplete() {
		setTopMargin(-headerHeight);
		setState(0);
		setLastUpdated(new java.util.Date().toLocaleString());
	}

	/** Ends loading more: the footer goes back. */
	public void onFooterRefreshComplete() {
		setTopMargin(-headerHeight);
		setState(0);
	}

	private View content() {
		return getChildCount() > 2 ? getChildAt(1) : null;
	}

	private boolean atTop() {
		View content = content();
		return content == null || !content.canScrollVertically(-1);
	}

	private boolean atBottom() {
		View content = content();
		if (content instanceof ScrollView && ((ScrollView) content).getChildCount() > 0) {
			View child = ((ScrollView) content).getChildAt(0);
			return child.getMeasuredHeight() <= content.getScrollY() + content.getHeight();
		}
		return content == null || !content.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (dy > 10 && refreshEnabled && refreshListener != null && atTop()) {
				pulling = 1;
				return true;
			}
			if (dy < -10 && loadMoreEnabled && loadMoreListener != null && atBottom()) {
				pulling = -1;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == 0 || state == REFRESHING) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int margin = topMargin() + (int) ((event.getY() - lastY) / 2);
			lastY = event.getY();
			if (pulling == 1) {
				margin = Math.max(margin, -headerHeight);
				setState(margin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
			} else {
				margin = Math.min(margin, -headerHeight);
				setState(margin <= -2 * headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
			}
			setTopMargin(margin);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE_TO_REFRESH) {
				setState(REFRESHING);
				if (pulling == 1) {
					setTopMargin(0);
					refreshListener.onHeaderRefresh();
				} else {
					setTopMargin(-2 * headerHeight);
					loadMoreListener.onFooterRefresh();
				}
			} else {
				setTopMargin(-headerHeight);
				setState(0);
			}
			pulling = 0;
			return true;
		default:
			return true;
		}
	}

	private void setState(int newState) {
		if (newState == state) {
			return;
		}
		state = newState;
		TextView edge = pulling == -1 ? footer : header;
		if (newState == PULL_TO_REFRESH) {
			edge.setText(pulling == -1 ? "上拉加载更多" : "下拉刷新\n更新于" + lastUpdated);
		} else if (newState == RELEASE_TO_REFRESH) {
			edge.setText(pulling == -1 ? "松开加载更多" : "松开刷新\n更新于" + lastUpdated);
		} else if (newState == REFRESHING) {
			edge.setText(pulling == -1 ? "加载中..." : "刷新中...");
		}
		if (pullListener != null) {
			pullListener.onStateChanged(this, newState);
		}
		if (refreshCallback != null) {
			refreshCallback.onStateChanged(this, newState);
		}
	}

	private int topMargin() {
		return ((LayoutParams) header.getLayoutParams()).topMargin;
	}

	private void setTopMargin(int margin) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.topMargin = margin;
		header.setLayoutParams(params);
	}
}
