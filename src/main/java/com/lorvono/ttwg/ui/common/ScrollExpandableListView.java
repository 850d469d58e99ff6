/*
 * Expandable list that tells a PullDirectionListener whether a downward pull may refresh. That is
 * allowed only while the finger moves down and the first row is visible.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.lorvono.ttwg.base.util.Logger;

public class ScrollExpandableListView extends ExpandableListView {

	private float downY;

	private PullDirectionListener refreshView;

	public ScrollExpandableListView(Context context) {
		super(context);
	}

	public ScrollExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN has no break, so it also runs the move logic. Its offset is zero there,
			// so each new touch starts with pull-to-refresh turned off.
			downY = event.getY();
		case MotionEvent.ACTION_MOVE:
			float curY = event.getY();
			if ((curY - downY) > 0) {
				if (getFirstVisiblePosition() == 0) {
					setCanPullDown2Refresh(true);
					Logger.logWithTag("ScrollExpandableListView", "getFirstVisiblePosition-->" + getFirstVisiblePosition());
				} else {
					setCanPullDown2Refresh(false);
				}
			} else {
				setCanPullDown2Refresh(false);
			}
			// downY is reset on every move, so each check compares against the previous event, not
			// the touch start.
			downY = event.getY();
			break;
		default:
			break;
		}
		// Every event is still passed to the superclass, so the list scrolls normally.
		return super.onTouchEvent(event);
	}

	private void setCanPullDown2Refresh(boolean isCanPullDown) {
		if (refreshView != null) {
			refreshView.setIsCanPullDown2Refresh(isCanPullDown);
		}
	}

	public void setScrollPull2RefreshScrollView(PullDirectionListener listener) {
		refreshView = listener;
	}
}
