/*
 * Watches vertical finger movement and, on each down and move event, tells a PullDirectionListener
 * whether a pull-down refresh (list at its top) or a pull-up refresh (list at its bottom) may
 * start. Every event still goes on to the SwipeMenuListView handling.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;

public class ScrollSwipeMenuListView extends SwipeMenuListView {
    private float lastTouchY;
    private PullDirectionListener pullDirectionListener;

    public ScrollSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollSwipeMenuListView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // ACTION_DOWN has no break. It records the start Y and falls into the move branch,
            // where difY is 0, so both directions are switched off at the start of each gesture.
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
            case MotionEvent.ACTION_MOVE:
                // The delta is per event, not since the down. A move from y 300 to 320 with
                // position 0 first visible gives difY 20 and allows only pull down; a later
                // one-pixel move back up turns it off unless the last row is visible.
                float difY = ev.getY() - lastTouchY;
                Logger.logWithTag("Taylor", "ScrollSwipeMenuListView getLastVisiblePosition()-->" + getLastVisiblePosition());
                if (difY > 0 && getFirstVisiblePosition() == 0) {
                    setCanPullDown2Refresh(true);
                    setCanPullUp2Refresh(false);
                } else if (difY < 0 && getLastVisiblePosition() == getCount() - 1) {
                    setCanPullDown2Refresh(false);
                    setCanPullUp2Refresh(true);
                } else {
                    setCanPullDown2Refresh(false);
                    setCanPullUp2Refresh(false);
                }
                lastTouchY = ev.getY();
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setCanPullDown2Refresh(boolean bool) {
        if (pullDirectionListener != null)
            pullDirectionListener.setIsCanPullDown2Refresh(bool);
    }

    private void setCanPullUp2Refresh(boolean bool) {
        if (pullDirectionListener != null)
            pullDirectionListener.setIsCanPullUp2Refresh(bool);
    }

    /**
     * The listener is optional; until one is set, the direction flags are computed and then
     * dropped.
     */
    public void setScrollPull2RefreshScrollView(PullDirectionListener listener) {
        pullDirectionListener = listener;
    }
}
