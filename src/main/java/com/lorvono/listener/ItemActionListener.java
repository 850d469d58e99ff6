package com.lorvono.listener;

import android.view.View;

/**
 * Told of an action on a row of a list (a button in it was clicked): the view, the row and the
 * id of what was clicked. onItemAction and onPraiseClick are the same call; a listener
 * implements one of them.
 */
public interface ItemActionListener {
	default void onItemAction(View view, int position, int id) {
		onPraiseClick(view, position, id);
	}

	default void onPraiseClick(View view, int position, int id) {
		onItemAction(view, position, id);
	}
}
