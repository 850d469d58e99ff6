/*
 * A RadioGroup that lays out its children in wrapping rows of equal-width cells instead of a
 * single line. onMeasure finds the widest visible child, stores that width in maxChildWidth and
 * counts rows to get the height. onLayout reuses the stored width, so it relies on a measure pass
 * having run first. Gone children take no space, and spacing is 10dp both ways.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.base.util.Logger;

public class FlowRadioGroup extends RadioGroup {

    private int verticalSpacing;
    private int horizontalSpacing;

    public FlowRadioGroup(Context context) {
        super(context);
        initSpacing();
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpacing();
    }

    private void initSpacing() {
        horizontalSpacing = DensityUtil.dpToPx(getContext(), 10f);
        verticalSpacing = DensityUtil.dpToPx(getContext(), 10f);
    }

    /**
     * Width of every cell, set in onMeasure and read back in onLayout.
     */
    private int maxChildWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //先获得需要使用的数据
        maxChildWidth = 0;
        int count = this.getChildCount();
        // measure(0, 0) passes UNSPECIFIED specs, so each child reports its natural size whatever
        // the group's width.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }

            //测量某个childView 的宽和高
            view.measure(0, 0);
            //获得childView 的宽
            int childWidth = view.getMeasuredWidth();
            if (childWidth > maxChildWidth) {
                maxChildWidth = childWidth;
            }
        }

        //获取父容器为FlowLayout 设置的宽度
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        Logger.logWithTag("FlowRadioGroup", "maxWidth-->" + specWidth);

        int lineNum = 0;//用来记录行
        int tempLineWidthSize = 0;//每行推进的宽度

        int tempLineAmount = 0;  //用于缓存当前行的子个数。
        int heightSize = 0;
        //遍历所有的
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE)
                continue;
            //测量view
            view.measure(0, 0);
            int childWidth = maxChildWidth;
            int childHeight = view.getMeasuredHeight();
            // Example with 300px available, 90px cells and 10px spacing: the row width runs 90,
            // 190, 290, then 390 overflows. The fourth child therefore opens row 2, and the height
            // becomes 2h + 10.
            tempLineWidthSize += childWidth;
            if (tempLineAmount > 0)
                tempLineWidthSize += horizontalSpacing;
            // Row height comes from the current child, so rows assume children of equal height.
            // With no visible children the height stays 0.
            heightSize = childHeight * (lineNum + 1) + (verticalSpacing * lineNum);
            tempLineAmount++;
            //处理换行
            if (tempLineWidthSize > specWidth) {
                tempLineWidthSize = childWidth;
                // the wrapped child already starts the new line
                tempLineAmount = 1;
                lineNum++;
                heightSize = childHeight * (lineNum + 1) + (verticalSpacing * lineNum);
            }
        }
        setMeasuredDimension(specWidth, heightSize);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int lineWidthSize = 0;
        int lineNum = 0;
        int fixedWidth = r - l; //本容器的Layout宽度
        // Starts at -1 so that the first child's increment brings it to 0 and adds no leading
        // spacing.
        int tempLineAmount = -1;  //用于缓存当前行的子个数。

        //进行子view的布局
        int viewCount = this.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE)
                continue;
            int childWidth = maxChildWidth;
            int childHeight = view.getMeasuredHeight();

            tempLineAmount++;
            lineWidthSize += childWidth;
            if (tempLineAmount > 0)
                lineWidthSize += horizontalSpacing;

            // viewTop actually holds the child's bottom edge; the top is this value minus the
            // child height. Row 1 therefore starts at h + spacing.
            int viewTop = (childHeight + verticalSpacing) * lineNum + childHeight;

            if (lineWidthSize > fixedWidth) {
                // Resetting to 0 means the next child on the new row goes to 1 and gets spacing
                // before it, matching the count in onMeasure.
                tempLineAmount = 0;
                lineNum++;
                lineWidthSize = childWidth;
                viewTop = (childHeight + verticalSpacing) * lineNum + childHeight;
            }

            // Children are placed by their right edge. With 90px cells and 10px spacing, the first
            // spans 0–90 and the second 100–190.
            int viewRight = lineWidthSize;
            int viewBottom = viewTop;
            view.layout(viewRight - childWidth, viewTop - childHeight, viewRight, viewBottom);
        }
    }

}
