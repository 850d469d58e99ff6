package com.lorvono.widget;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older program's screens that are running, in the order they came up. Screens register
 * themselves when they start (add, addActivity, push, addListener and showLoading are the same
 * registration); one registered again moves to the top. Finished screens drop out.
 */
public class ActivityStack {
	private static ActivityStack instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public synchronized void add(Activity activity) {
		activities.remove(activity);
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).isFinishing()) {
				activities.remove(i);
			}
		}
		activities.add(activity);
	}

	public void addActivity(Activity activity) {
		add(activity);
	}

	public void push(Activity activity) {
		add(activity);
	}

	public void addListener(Activity activity) {
		add(activity);
	}

	/** Registers a screen that is about to load its data. */
	public void showLoading(Activity activity) {
		add(activity);
	}

	/** Forgets all registered screens (they keep running). */
	public synchronized void clear() {
		activities.clear();
	}
}
