/*
 * Full-width popup that pages through product images, with a row of dots marking the current
 * image. The constructor finds the pager and dot row in the given content view and attaches a
 * PicturePagerAdapter that shares the pageViews list. It also makes a tap on the background or on
 * a photo close the window. setImages stores URLs and rebuilds the pages and dots, and showPage
 * rebuilds them again before moving to a page. Swipes keep the dots in step through
 * PicturePageChangeListener calling highlightDot.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.ui.weiguang.product.photoview.PhotoView;
import com.lorvono.ttwg.ui.weiguang.product.photoview.PhotoViewAttacher;
import com.qlq.ly.R;

import java.util.ArrayList;

public class PictureDetailWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private HackyViewPager viewPager;
    private LinearLayout dotLayout;

    /** The images pager viewAdapter. */
    private PicturePagerAdapter pagerAdapter;
    /** The image views added into the pager. */
    private ArrayList<ImageView> pageViews = new ArrayList<>();
    /** The dot image view selected now. */
    private ImageView selectedDot;
    /**
     * URLs of the images to show. setImages copies them in and rebuildPictures reads them.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * One listener shared by every page, so a tap on any photo dismisses the popup.
     */
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoTapDismissListener(this);

    public PictureDetailWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.contentView = contentView;

        // bindViews must run before setupPager, which sets the adapter on viewPager. init does
        // nothing.
        init();
        bindViews();
        setupPager();
        setupDismiss();

        setContentView(this.contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        // On older platform versions, PopupWindow handles outside touches and the back key only
        // when a background drawable is set. An empty BitmapDrawable meets that requirement
        // without drawing anything.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void init() {

    }

    private void bindViews() {
        viewPager = (HackyViewPager) contentView.findViewById(R.id.view_pager_picture_detail);
        dotLayout = (LinearLayout) contentView.findViewById(R.id.linear_layout_dot);
    }

    private void setupPager() {
        initPagerAdapter();
    }

    private void setupDismiss() {
        contentView.setOnClickListener(new PictureWindowDismissListener(this));
    }

    /**
     * position must be a valid child index of dotLayout; otherwise getChildAt returns null and
     * setImageResource throws. The previous dot is reset first, so only one dot looks selected.
     */
    final void highlightDot(int position) {
        if (selectedDot != null) {
            selectedDot.setImageResource(R.drawable.ic_dot_normal);
        }
        ImageView dotImage = (ImageView) dotLayout.getChildAt(position);
        dotImage.setImageResource(R.drawable.ic_dot_selected);
        selectedDot = dotImage;
    }

    private void initPagerAdapter() {
        // setup the viewAdapter
        pagerAdapter = new PicturePagerAdapter(pageViews);
        // The adapter holds pageViews itself. rebuildPictures refills that same list and then
        // calls notifyDataSetChanged.
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new PicturePageChangeListener(this));
    }

    /**
     * Update viewAdapter data and UI list.
     */
    private void rebuildPictures() {
        // update viewPager and dots
        viewPager.setOffscreenPageLimit(pageViews.size() - 1);
        // Old pages and dots are discarded first, so each rebuild starts empty and selectedDot is
        // reassigned below.
        pageViews.clear();
        dotLayout.removeAllViews();

        // refresh viewPager
        LayoutInflater inflater = LayoutInflater.from(context);
        int size = imageUrls.size();
        for (int i = 0; i < size; i++) {
            // Each page is a new PhotoView loaded from its URL, with product_default_home as the
            // placeholder. Its attacher gets the shared tap listener, and update() is called after
            // the listener is set.
            PhotoView item = (PhotoView) inflater.inflate(R.layout.layout_detail_picture_item, null);
            ImageLoader.getInstance(context)
                       .DisplayImage(imageUrls.get(i), item, R.drawable.product_default_home, false);
            PhotoViewAttacher attacher = item.getAttacher();
            attacher.setOnPhotoTapListener(photoTapListener);
            attacher.update();
            pageViews.add(item);
        }

        // refresh dots
        size = pageViews.size();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtil.dpToPx(context, 5.0f);
            params.rightMargin = DensityUtil.dpToPx(context, 5.0f);
            dot.setLayoutParams(params);
            // The first dot starts selected, matching a pager at page 0. For example, three URLs
            // give three pages and three dots, with dot 0 highlighted.
            if (i == 0) {
                dot.setImageResource(R.drawable.ic_dot_selected);
                selectedDot = dot;
            } else {
                dot.setImageResource(R.drawable.ic_dot_normal);
            }
            dotLayout.addView(dot);
        }

        // Because PicturePagerAdapter returns POSITION_NONE, this call makes the pager drop every
        // page and recreate it from the refilled list.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Set the images which should be shown.
     */
    public void setImages(ArrayList<String> images) {
        // Null or empty input is ignored, and the previous images stay.
        if (images != null && images.size() != 0) {
            imageUrls.clear();
            imageUrls.addAll(images);
            rebuildPictures();
        }
    }

    /**
     * Show exact index's image.
     */
    public void showPage(int page) {
        // Only indices below the current page count are accepted. With three pages, showPage(2)
        // shows the last image and showPage(3) does nothing. The rebuild presets dot 0, so the
        // target dot is highlighted afterwards.
        if (page < pageViews.size()) {
            rebuildPictures();
            viewPager.setCurrentItem(page);
            highlightDot(page);
        }
    }
}
