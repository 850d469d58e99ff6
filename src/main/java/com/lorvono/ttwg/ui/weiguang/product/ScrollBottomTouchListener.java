/*
 * Watches touches on the page-0 ScrollView of ScrollViewContainer and sets the container's
 * canPullUp flag. The flag is true only while that view is scrolled fully to its bottom and the
 * container shows page 0.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollBottomTouchListener
    implements android.view.View.OnTouchListener
{
    ScrollBottomTouchListener(ScrollViewContainer scrollviewcontainer)
    {
        container = scrollviewcontainer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // The bottom test is exact: with a child 2000 tall and a view 800 tall, only scrollY 1200
        // enables pulling up. The flag is recomputed on every touch event.
        ScrollView scrollview = (ScrollView)view;
        // Pulling up is allowed once the upper page is scrolled to its end
        if(scrollview.getScrollY() == scrollview.getChildAt(0).getMeasuredHeight() - scrollview.getMeasuredHeight() && container.currentPage == 0)
            container.canPullUp = true;
        else
            container.canPullUp = false;
        // Returning false leaves the event unconsumed, so the ScrollView still scrolls normally.
        return false;
    }

    final ScrollViewContainer container;
}
