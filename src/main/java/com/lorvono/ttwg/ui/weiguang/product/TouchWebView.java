/*
 * WebView that decides on each touch whether its parent may intercept the gesture. It keeps the
 * touch for itself unless the page is at its top and the finger moves downward, which lets an
 * enclosing scroll or pull-to-refresh container take over. The last Y position is kept between
 * events to find each move's direction, and every event is still passed on to the WebView's own
 * handling.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lorvono.ttwg.base.util.Logger;

public class TouchWebView extends WebView {

    private float lastTouchY;

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final String TAG = "TouchWebView";
        Logger.logWithTag(TAG, "getScrollY=" + getScrollY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.logWithTag(TAG, "ACTION_DOWN");
                lastTouchY = event.getY();
                requestDisallowInterceptTouchEvent(true);
                // 继续执行 ACTION_MOVE 的处理
            case MotionEvent.ACTION_MOVE:
                Logger.logWithTag(TAG, "ACTION_MOVE");
                float y = event.getY();
                // ACTION_DOWN falls through to here with y equal to lastTouchY, so deltaY is 0 and
                // interception stays disallowed. Example: at scrollY 0, a move from y=100 to y=130
                // gives deltaY=30, which releases the touch to the parent.
                float deltaY = y - lastTouchY;
                Logger.logWithTag(TAG, "deltaY=" + deltaY);
                if (deltaY > 0 && getScrollY() == 0) {
                    // WebView scroll to top and then scroll down, let parent intercept touch event
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    Logger.logWithTag(TAG, "requestDisallowInterceptTouchEvent");
                    requestDisallowInterceptTouchEvent(true);
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                Logger.logWithTag(TAG, "ACTION_UP");
                break;
        }
        return super.onTouchEvent(event);
    }
}
