/*
 * List meant to sit inside a scrolling parent. On touch down it asks the parent not to intercept
 * the gesture. When the user drags down while the first row is visible, it lets the parent
 * intercept again so the parent can take over.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.lorvono.ttwg.base.util.Logger;

public class ScrollListView extends ListView {

	private float downY;

	private static float SCROLL_THRESHOLD = 15;

	private OnPullUpListener pullUpListener;

	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The list never takes touch events away from its rows.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Logger.logWithTag("ScrollListView", "ACTION_DOWN");
			downY = event.getY();
			// Without this the parent could claim the gesture before the list starts scrolling.
			requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			Logger.logWithTag("ScrollListView", "ACTION_UP");
			break;
		case MotionEvent.ACTION_MOVE:
			float moveY = event.getY();
			// The offset is measured from the previous move event, because downY is reset below.
			// Any positive offset at the top releases the parent.
			float offsetY = moveY - downY; // 偏移量
			if (offsetY > 0 && getFirstVisiblePosition() == 0) {
				Logger.logWithTag("ScrollListView", "requestDisallowInterceptTouchEvent false");
				requestDisallowInterceptTouchEvent(false);
			}

			else if (offsetY < 0 && getLastVisiblePosition() == getCount() - 1) {
			}
			downY = event.getY();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * pull up to refresh interface
	 * 
	 * @param listener
	 */
	public void setOnPullUp2RefreshListener(OnPullUpListener listener) {
		pullUpListener = listener;
	}

	/**
	 * The callback interface which will be invoked to tell the receiver pulling up
	 * 
	 * 
	 */
	public interface OnPullUpListener {

		void onPullUp();
	}
}
