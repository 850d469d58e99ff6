package com.lorvono.ttwg.res;

import com.qlq.ly.R;

/**
 * Attribute sets of the app's own views, read with obtainStyledAttributes.
 */
public final class StyleableAttrs {

    /**
     * Index 0: fixedHeight, a dimension; 0 or absent lets the pager follow its pages' height.
     */
    public static final int[] WrapContentHeightViewPager = R.styleable.WrapContentHeightViewPager;

    private StyleableAttrs() {
    }
}
