/*
 * Runnable that, when run, tells the activity's pull-to-refresh list that its refresh has
 * finished.
 */
package com.lorvono.ttwg.ui.mine.groups;

class CommanderRefreshTask implements Runnable
{
	final GroupCommanderActivity activity;

	CommanderRefreshTask(GroupCommanderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.listView.onRefreshComplete();
	}
}
