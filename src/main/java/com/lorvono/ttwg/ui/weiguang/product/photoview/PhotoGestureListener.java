/*
 * Turns confirmed single taps and double taps into actions on a PhotoViewAttacher. Single taps are
 * forwarded to the attacher's photo-tap and view-tap listeners. Double taps step the attacher's
 * scale between its zoom levels. The attacher can be replaced through setAttacher, and while it is
 * null both tap handlers do nothing and return false.
 */
package com.lorvono.ttwg.ui.weiguang.product.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lorvono.ttwg.base.util.Logger;

public class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {

    private PhotoViewAttacher attacher;

    public PhotoGestureListener(PhotoViewAttacher a) {
        setAttacher(a);
    }

    public void setAttacher(PhotoViewAttacher a) {
        attacher = a;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Both listeners can fire for one tap, and each gets the touch position relative to the
        // view. Returning false leaves the tap unconsumed.
        if (null != attacher) {
            ImageView imageView = attacher.getImageView();
            if (null != attacher.getOnPhotoTapListener()) {
                attacher.getOnPhotoTapListener().onPhotoTap(imageView, e.getX(), e.getY());
            }
            if (null != attacher.getOnViewTapListener()) {
                Logger.logWithTag("Taloren", "onViewTap");
                attacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
            }
        }
        return false;
    }

    /**
     * Cycles the zoom level: medium, then maximum, then back to minimum.
     */
    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (null == attacher) {
            return false;
        }
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // For example, with minimum 1, medium 1.75 and maximum 3: a scale of 1.2 goes to 1.75,
            // a scale of 1.75 goes to 3, and a scale of 3 or above returns to 1. Each change is
            // animated and anchored at the tap point.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
