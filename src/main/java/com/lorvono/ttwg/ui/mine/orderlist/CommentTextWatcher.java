package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the comment typed for one product item as that item's description.
 */
class CommentTextWatcher implements TextWatcher {

	final ProductItemsCommentView view;
	final String uuid;

	CommentTextWatcher(ProductItemsCommentView view, String uuid) {
		this.view = view;
		this.uuid = uuid;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.setDescription(uuid, s.toString());
	}
}
