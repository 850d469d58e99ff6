/*
 * Reads the clicked view's Integer tag, passes the layout's picture data to its handler, then
 * reports the tag to onPictureClick.
 */
package com.lorvono.ttwg.ui.common;

import android.view.View;

class CommentPictureClickListener implements View.OnClickListener {
	
	final CommentPictureLayout layout;

	CommentPictureClickListener(CommentPictureLayout owner) {
		layout = owner;
	}
	
	@Override
	public void onClick(View v) {
		Integer tag = (Integer) v.getTag();
		layout.pictureHandler.handle(layout.pictureData);
		layout.onPictureClick(tag);
	}

}
