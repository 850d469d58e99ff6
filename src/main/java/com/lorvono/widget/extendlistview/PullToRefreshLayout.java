package com.lorvono.widget.extendlistview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a Pullable view (its child in the layout) between a header and a footer. Pulled down
 * at its top it refreshes, pulled up at its end it loads more (OnRefreshListener); the header or
 * footer stays out until refreshFinish() or loadMoreFinish().
 */
public class PullToRefreshLayout extends LinearLayout {
	/** Results for refreshFinish(int) and loadMoreFinish(int). */
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;
	private static final int IDLE = 0;
	private static final int READY = 1;
	private static final int WORKING = 2;

	private OnRefreshListener listener;
	private TextView header;
	private TextView footer;
	private int edgeHeight;
	private float downY;
	private float lastY;
	/** 1 while the header is pulled, -1 while the footer is, 0 otherwise. */
	private int pulling;
	private int state = IDLE;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PullToRefreshLayout(Context context) {
		super(context);
		init();
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		edgeHeight = (int) (50 * getResources().getDisplayMetrics().density);
		header = edge("下拉刷新");
		footer = edge("上拉加载更多");
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, edgeHeight));
		setOffset(0);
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
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, edgeHeight));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void refreshFinish() {
		refreshFinish(SUCCEED);
	}

	/** Ends a refresh, showing for a moment whether it worked. */
	public void refreshFinish(int result) {
		header.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
		finish();
	}

	public void loadMoreFinish() {
		loadMoreFinish(SUCCEED);
	}

	public void loadMoreFinish(int result) {
		footer.setText(result == SUCCEED ? "加载成功" : "加载失败");
		finish();
	}

	private void finish() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setOffset(0);
				state = IDLE;
				header.setText("下拉刷新");
				footer.setText("上拉加载更多");
			}
		}, 500);
	}

	private Pullable content() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Pullable) {
				return (Pullable) getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		Pullable content = content();
		if (state == WORKING || listener == null || content == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			if (dy > 10 && content.canPullDown()) {
				pulling = 1;
				return true;
			}
			if (dy < -10 && content.canPullUp()) {
				pulling = -1;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == 0 || state == WORKING) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int offset = offset() + (int) ((event.getY() - lastY) / 2);
			lastY = event.getY();
			offset = pulling == 1 ? Math.max(0, offset) : Math.min(0, offset);
			setOffset(offset);
			boolean ready = Math.abs(offset) >= edgeHeight;
			state = ready ? READY : IDLE;
			if (pulling == 1) {
				header.setText(ready ? "释放立即刷新" : "下拉刷新");
			} else {
				footer.setText(ready ? "释放立即加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == READY) {
				state = WORKING;
				if (pulling == 1) {
					setOffset(edgeHeight);
					header.setText("正在刷新...");
					listener.onRefresh();
				} else {
					setOffset(-edgeHeight);
					footer.setText("正在加载...");
					listener.onLoadMore();
				}
			} else {
				setOffset(0);
			}
			pulling = 0;
			return true;
		default:
			return true;
		}
	}

	/** How far the content is moved: down (header shown) when positive, up when negative. */
	private int offset() {
		return ((LayoutParams) header.getLayoutParams()).topMargin + edgeHeight;
	}

	private void setOffset(int offset) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.topMargin = offset - edgeHeight;
		header.setLayoutParams(params);
	}
}
