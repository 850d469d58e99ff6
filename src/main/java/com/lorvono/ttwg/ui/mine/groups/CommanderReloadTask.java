/*
 * Runnable that ends the activity's pull-to-refresh state by calling onRefreshComplete on its list
 * view.
 */
package com.lorvono.ttwg.ui.mine.groups;

class CommanderReloadTask implements Runnable
{
	final GroupCommanderActivity activity;

	CommanderReloadTask(GroupCommanderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.listView.onRefreshComplete();
	}
}
