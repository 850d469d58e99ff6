/*
 * Receives the images chosen in the selector popup opened by ImageSelectClickListener and adds
 * each to that listener's product comment through addImage. It then hands the comment's image list
 * to the grid adapter so the grid redraws. Cancelling the selection only shows a toast.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.GoodsComment;
import com.lorvono.ttwg.multiimageselector.callback.ImageSelectCallback;

import java.util.ArrayList;

class ImageSelectCallback2 implements ImageSelectCallback {

	final ImageSelectClickListener parent;
	
	ImageSelectCallback2(ImageSelectClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onImagesSelected(ArrayList<String> images) {
		for (String src : images) {
			parent.itemsView.addImage(parent.productKey, src);
		}
		// The comment is read back after the loop, so the adapter receives the image list as the
		// addImage calls left it.
		GoodsComment localComment = (GoodsComment) parent.itemsView.comments.get(parent.productKey);
		ArrayList<String> imagePaths = localComment.getImages();
		parent.imageAdapter.setImagePaths(imagePaths);
	}

	@Override
	public void onSelectCancelled() {
		ToastUtils.showToast(parent.itemsView.getContext(), "CANCEL");
	}

}
