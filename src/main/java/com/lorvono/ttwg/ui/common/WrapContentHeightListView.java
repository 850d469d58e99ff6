/*
 * ListView that logs each measure pass and measures as tall as all its rows, replacing the given
 * height spec with an AT_MOST bound too large to reach.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lorvono.ttwg.base.util.Logger;

public class WrapContentHeightListView extends ListView {

	public WrapContentHeightListView(Context context) {
		super(context);
	}
	
	public WrapContentHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WrapContentHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Logger.logWithTag("WrapContentHeightListView", "onMeasure");
		// The bound fits within the spec's 30 size bits; under AT_MOST, ListView adds up its rows'
		// heights to at most this value.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
