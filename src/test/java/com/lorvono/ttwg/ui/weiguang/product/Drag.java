package com.lorvono.ttwg.ui.weiguang.product;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A finger dragged straight up or down over a view, as the touch screen reports it. */
public final class Drag {
    private Drag() {}

    /** Scrolls a pull-to-refresh list to its end and pulls it further up, which asks for the next page. */
    public static void pullUpAtEnd(PullToRefreshBase<? extends AbsListView> list) {
        AbsListView view = list.getRefreshableView();
        for (int i = 0; i < view.getCount(); i++) {
            view.scrollListBy(view.getHeight());
        }
        by(list, list.getHeight() / 2f, -list.getHeight());
    }

    /** Drags from height y of the view by dy pixels (negative: up) in ten steps, then lifts. */
    public static void by(View view, float y, float dy) {
        float x = view.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
