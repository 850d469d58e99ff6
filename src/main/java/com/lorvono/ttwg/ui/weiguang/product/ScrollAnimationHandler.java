/*
 * Drives the slide between the two pages of ScrollViewContainer, one message at a time. Each
 * message moves the container's shared offsetY by 7.5 in the direction given by state. When the
 * offset reaches its end it is clamped, state becomes 2, currentPage is set and the container is
 * told of the page change.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.os.Handler;
import android.os.Message;

class ScrollAnimationHandler extends Handler
{
    ScrollAnimationHandler(ScrollViewContainer scrollviewcontainer)
    {
        container = scrollviewcontainer;
    }

    @Override
    public void handleMessage(Message message)
    {
        // While offsetY is exactly 0 nothing moves, but a layout is still requested below.
        if(container.offsetY != 0.0F)
        {
            // State 0 slides towards the lower page, state 1 back to the upper page
            if(container.state == 0)
            {
                container.offsetY = container.offsetY -7.5F;
                // Example: starting from offsetY -30 with containerHeight 300, 36 messages give
                // -30 - 270 = -300, which hits the bound and switches to page 1; any overshoot is
                // clamped to exactly minus the height.
                if(container.offsetY <= -container.containerHeight)
                {
                    container.offsetY = -container.containerHeight;
                    container.state = 2;
                    container.currentPage = 1;
                    container.notifyPageChanged(container.currentPage);
                }
            } else if(container.state == 1)
            {
                container.offsetY = container.offsetY + 7.5F;
                if(container.offsetY >= 0.0F)
                {
                    container.offsetY = 0.0F;
                    container.state = 2;
                    container.currentPage = 0;
                    container.notifyPageChanged(container.currentPage);
                }
            } else
            {
                // Any state other than 0 or 1, such as the 2 set on arrival, asks the container's
                // scroller to stop.
                container.scroller.stop();
            }
        }
        container.requestLayout();
    }

    final ScrollViewContainer container;
}
