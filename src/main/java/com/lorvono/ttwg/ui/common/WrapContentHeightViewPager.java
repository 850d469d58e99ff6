/*
 * fixedHeight comes from the fixedHeight attribute, 0 when absent, and setHeight can change it
 * later. Each measure pass reads it to choose between measuring the children and using it
 * directly.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.qlq.ly.R;

/**<br/>
 * 说			明:  高度随子视图自适应的ViewPager，设置了固定高度时使用固定高度<br/>
 */
public class WrapContentHeightViewPager extends ViewPager {
    private static final int DEFAULT_HEIGHT = 0;
    private int fixedHeight;


    public WrapContentHeightViewPager(Context context) {
        this(context, null);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WrapContentHeightViewPager);
        fixedHeight = ta.getDimensionPixelSize(R.styleable.WrapContentHeightViewPager_fixedHeight, DEFAULT_HEIGHT);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (fixedHeight == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each attached child is measured at the pager's width with no height limit, and
                // the largest result wins, so children of 200 and 350 px give 350. Only pages
                // currently held as children count.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height)
                    height = h;
            }
        } else {
            height = fixedHeight;
        }
        // The chosen height is passed as an exact spec, so it overrides the pager's own layout
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setHeight(int i) {
        // 0 switches back to measuring children; the new value is used on the next measure pass.
        fixedHeight = i;
        invalidate();
    }
}
