package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.ui.weiguang.product.PictureDetailWindow;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * Row of the pictures of a comment, as small squares. A tap on one opens all of them in a
 * PictureDetailWindow, on the tapped one (see CommentPictureClickListener). The layout hides
 * itself when the comment has no pictures.
 */
public class CommentPictureLayout extends LinearLayout {

    private static final float PICTURE_SIZE_DP = 60f;
    private static final float PICTURE_MARGIN_DP = 5f;

    /** The picture urls shown, in order; a picture view's tag is its index here. */
    ArrayList<String> pictureData = new ArrayList<String>();

    final PictureHandler pictureHandler = new PictureHandler();

    private PictureDetailWindow pictureWindow;

    public CommentPictureLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CommentPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(ArrayList<String> pictures) {
        pictureData = pictures == null ? new ArrayList<String>() : pictures;
        removeAllViews();
        setVisibility(pictureData.isEmpty() ? GONE : VISIBLE);

        int size = dpToPx(PICTURE_SIZE_DP);
        int margin = dpToPx(PICTURE_MARGIN_DP);
        for (int i = 0; i < pictureData.size(); i++) {
            ImageView pictureView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            pictureView.setLayoutParams(params);
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureView.setTag(i);
            pictureView.setOnClickListener(new CommentPictureClickListener(this));
            ImageLoader.getInstance(getContext()).DisplayImage(pictureData.get(i), pictureView,
                    R.drawable.product_default_home, false);
            addView(pictureView);
        }
    }

    /**
     * Shows the picture window on the picture at this index.
     */
    void onPictureClick(int index) {
        pictureWindow.showPage(index);
        pictureWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Puts the comment's pictures into the picture window, which it builds the first time.
     */
    class PictureHandler {

        void handle(ArrayList<String> pictures) {
            if (pictureWindow == null) {
                View content = LayoutInflater.from(getContext()).inflate(
                        R.layout.layout_window_picture_detail, null);
                pictureWindow = new PictureDetailWindow(getContext(), content);
            }
            pictureWindow.setImages(pictures);
        }
    }
}
