/*
 * Watches touches on the page-1 ScrollView of ScrollViewContainer and recomputes the container's
 * canPullDown flag on each event. The flag is true only when that view sits at scrollY 0 while
 * page 1 is shown.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollTopTouchListener
    implements android.view.View.OnTouchListener
{
    ScrollTopTouchListener(ScrollViewContainer scrollviewcontainer)
    {
        container = scrollviewcontainer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Pulling down is allowed once the lower page is scrolled to its top
        if(((ScrollView)view).getScrollY() == 0 && container.currentPage == 1)
            container.canPullDown = true;
        else
            container.canPullDown = false;
        // Returning false does not consume the touch, so the ScrollView keeps handling its own
        // scrolling.
        return false;
    }

    final ScrollViewContainer container;
}
