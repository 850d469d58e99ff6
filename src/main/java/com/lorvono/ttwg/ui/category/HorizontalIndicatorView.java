/*
 * Horizontally scrolling strip of circular category images where the selected item is drawn larger
 * without a colour filter and the others smaller with one. A tap marks the item selected at once,
 * then ScrollToSelectedRunnable centres it and, 200 ms later, SelectCallbackRunnable reports its
 * position to the listener. pendingView, selectedView, handler and the two runnables are
 * package-visible so those helper classes can share this state.
 */
package com.lorvono.ttwg.ui.category;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.bean.response.QueryCategoryDepthOneResponse.CategoryOne;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.qlq.ly.R;

import java.util.ArrayList;

public class HorizontalIndicatorView extends HorizontalScrollView
{
    public interface OnItemSelectListener
    {
        void onItemSelected(int position);
    }

    /**
     * Extra width and height in pixels added to an enlarged item; every item slot is sized for the
     * enlarged form, so selection does not shift neighbouring items.
     */
    private static final int SCALE_EXTRA_PX = 50;
    private static final int VISIBLE_ITEMS = 5;
    private LinearLayout container;
    private Context context;
    int screenWidth;
    int itemSize;
    Handler handler = new Handler();
    /**
     * The last tapped item, carrying its position as an Integer tag; read by both runnables.
     */
    View pendingView;
    /**
     * The currently enlarged item; taps on it are ignored.
     */
    View selectedView;
    OnItemSelectListener itemSelectListener;

    Runnable scrollRunnable = new ScrollToSelectedRunnable(this);

    Runnable selectRunnable = new SelectCallbackRunnable(this);

    private ArrayList<CategoryOne> categories;

    public HorizontalIndicatorView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public HorizontalIndicatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public HorizontalIndicatorView(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        screenWidth = DensityUtil.getScreenWidth();
        // Chosen so five enlarged slots fill the screen: for 1080 px, (1080 - 250) / 5 = 166, and
        // 166 + 50 = 216, times 5 = 1080. Integer division can leave a few pixels over.
        itemSize = (screenWidth - SCALE_EXTRA_PX * VISIBLE_ITEMS) / VISIBLE_ITEMS;
        container = new LinearLayout(this.context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.setPadding(0, DensityUtil.dip2px(getContext(), 5), 0, DensityUtil.dip2px(getContext(), 5));
        container.setLayoutParams(layoutParams);
        setHorizontalScrollBarEnabled(false);
        addView(container);
    }

    /**
     * Restores the normal size and applies the colour filter; a null view, as when nothing was
     * selected yet, is skipped.
     */
    private void setOriginalItemParams(View itemView)
    {
        if (itemView != null)
        {
            CircleImageView image = (CircleImageView) itemView.findViewById(R.id.circle_image_view_pic);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            image.setLayoutParams(params);
            image.setFilterColor(getResources().getColor(R.color.color_aabdc0c0));
        }
    }

    /**
     * Enlarges by SCALE_EXTRA_PX and removes the filter; null is skipped.
     */
    private void setScaleItemParams(View itemView)
    {
        if (itemView != null)
        {
            CircleImageView image = (CircleImageView) itemView.findViewById(R.id.circle_image_view_pic);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.width = itemSize + SCALE_EXTRA_PX;
            params.height = itemSize + SCALE_EXTRA_PX;
            image.setLayoutParams(params);
            image.clearFilterColor();
        }
    }

    /**
     * Each item gets a click listener bound to its index, which later becomes the pendingView tag.
     */
    private void populateItems()
    {
        for (int i = 0, size = categories.size(); i < size; i++)
        {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_type_indicator_item, null);
            LinearLayout imageContainer = (LinearLayout) itemView
                    .findViewById(R.id.linear_layout_image_view_container);
            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(itemSize
                    + SCALE_EXTRA_PX, itemSize + SCALE_EXTRA_PX));
            CategoryOne category = categories.get(i);
            CircleImageView image = (CircleImageView) itemView.findViewById(R.id.circle_image_view_pic);
            TextView name = (TextView) itemView.findViewById(R.id.text_view_ctg_name);
            ImageLoader.getInstance(context).DisplayImage(FileNameHelper.appendSuffixBeforeExtension(category.getPictureUrl(), "86X86"), image,
                    R.drawable.product_default_category, false);
            name.setText(category.getCtgName());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            image.setLayoutParams(params);
            setOriginalItemParams(itemView);
            itemView.setOnClickListener(new IndicatorClickListener(this, i));
            container.addView(itemView);
        }
        // Enlarges the third item; with fewer than three children getChildAt returns null, so
        // nothing is enlarged and selectedView becomes null. CategoryDepthOneCallback then selects
        // position 0, shrinking this one again.
        setSelectedItemPosition(2);
    }

    /**
     * Appends one item per category to the container; existing children are not removed.
     */
    public void setData(ArrayList<CategoryOne> categories)
    {
        this.categories = categories;
        populateItems();
    }

    public ArrayList<CategoryOne> getData()
    {
        return categories;
    }

    /**
     * Enlarges the given item and shrinks the previously selected one.
     */
    void selectItem(View itemView)
    {
        // Enlarges first and then shrinks the previous item, so passing the already selected view
        // would leave it shrunk; IndicatorClickListener skips that case.
        setScaleItemParams(itemView);
        setOriginalItemParams(selectedView);
        selectedView = itemView;
    }

    public void setSelectedItemPosition(int position)
    {
        selectItem(container.getChildAt(position));
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener)
    {
        this.itemSelectListener = itemSelectListener;
    }
}
