/*
 * Deletes one image from a comment grid: on click it removes the entry at its stored row position
 * from the adapter's list, then redraws.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class CommentImageDeleteListener implements View.OnClickListener {

	final CommentImageAdapter adapter;
	
	final int position;
	
	CommentImageDeleteListener(CommentImageAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.imagePaths.remove(position);
		adapter.notifyDataSetChanged();
	}

}
