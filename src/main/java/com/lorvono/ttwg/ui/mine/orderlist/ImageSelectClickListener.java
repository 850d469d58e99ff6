/*
 * Opens the multi-image selector for one product's comment, capping the request so the comment
 * holds no more than 4 images. The remaining allowance is computed from the comment already stored
 * in ProductItemsCommentView. When no room is left, a toast replaces the popup. Otherwise the soft
 * keyboard is hidden, and a popup at the bottom of the root view is given an ImageSelectCallback2
 * that adds the results and refreshes imageAdapter.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.GoodsComment;
import com.lorvono.ttwg.multiimageselector.ImageSelectorPopup;
import com.qlq.ly.R;

class ImageSelectClickListener implements View.OnClickListener {

	final ProductItemsCommentView itemsView;
	
	final String productKey;
	
	final CommentImageAdapter imageAdapter;
	
	
	ImageSelectClickListener(ProductItemsCommentView itemsView,String productKey,CommentImageAdapter imageAdapter) {
		this.itemsView = itemsView;
		this.productKey = productKey;
		this.imageAdapter = imageAdapter;
	}
	
	@Override
	public void onClick(View v) {
		ImageSelectCallback2 callback = new ImageSelectCallback2(this);
		// at most 4 images per comment
		int limit = 4;
		GoodsComment localComment = (GoodsComment) itemsView.comments.get(productKey);
		if (localComment != null && localComment.getImages() != null) {
			// Example: a comment with 1 image gives a limit of 3. A missing comment or a null
			// image list keeps the full 4.
			limit = 4 - localComment.getImages().size();
		}
		if (limit == 0) {
			ToastUtils.showToast(itemsView.getContext(), itemsView.getContext().getString(R.string.max_count_tips, 4));
		} else {
			InputMethodManager imManager = (InputMethodManager) itemsView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The view's context is cast to Activity, so this listener needs a view hosted
			// directly in an Activity context.
			View focusView = ((Activity) itemsView.getContext()).getCurrentFocus();
			if (focusView != null) {
				// Hides the keyboard from whichever view has focus before the popup shows; this is
				// skipped when nothing has focus.
				imManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
			}
			ImageSelectorPopup selectorPopup = new ImageSelectorPopup(itemsView.getContext(), limit, callback);
			selectorPopup.showAtLocation(itemsView.getRootView(), Gravity.BOTTOM, 0, 0);
		}
	}

}
