/*
 * Closes the picture popup when a photo in it is tapped. PictureDetailWindow sets one shared
 * instance on the attacher of every page it builds.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.View;

import com.lorvono.ttwg.ui.weiguang.product.photoview.PhotoViewAttacher;

class PhotoTapDismissListener implements PhotoViewAttacher.OnPhotoTapListener {
    final PictureDetailWindow popup;

    PhotoTapDismissListener(PictureDetailWindow popup) {this.popup = popup;}

    @Override
    public void onPhotoTap(View view, float x, float y) {
        popup.dismiss();
    }
}
