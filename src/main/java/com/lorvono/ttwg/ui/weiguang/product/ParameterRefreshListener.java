/*
 * Connects the parameter page's pull-to-refresh list to its fragment: a pull down posts the
 * fragment's refreshTask to the fragment's handler, and a pull up does nothing.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ParameterRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    ParameterRefreshListener(ProductParameterFragment productparameterfragment)
    {
        fragment = productparameterfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Posting queues the task on the handler instead of running it inside this callback.
        fragment.handler.post(fragment.refreshTask);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    }

    final ProductParameterFragment fragment;
}
