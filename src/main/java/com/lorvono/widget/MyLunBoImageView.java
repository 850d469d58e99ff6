/*
 * Inflates a carousel item layout into this frame and keeps references to its name, struck-through
 * original price, current price and inner frame. A caller builds it with the one-argument
 * constructor, fills the texts through bindData and reaches the inner frame through getContainer.
 * The other two constructors only call super, so they never find these views.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qlq.ly.R;

public class MyLunBoImageView extends FrameLayout{
	private TextView nameText;
	private TextView priceText;
	private TextView originalPriceText;
	private FrameLayout container;
	
	public MyLunBoImageView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// Passing this as the root attaches the inflated layout to this frame, so the returned
		// view is this frame and the lookups below search its new children.
		View parent = inflater.inflate(R.layout.factory_sale_lunbo_item, this);
		
		nameText = (TextView)parent.findViewById(R.id.name);
		originalPriceText = (TextView)parent.findViewById(R.id.yuanjia);
		priceText = (TextView)parent.findViewById(R.id.jiage);
		container = (FrameLayout)parent.findViewById(R.id.layout);
	}

	public MyLunBoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLunBoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	//获取容器
	public final FrameLayout getContainer(){
		return container;
	}
	
	/**
	 * Writes the three strings straight into their text views. The original-price view is restyled
	 * on every call before its text is set.
	 */
	public final void bindData(final String name,final String yuanjia,final String jiage){
		nameText.setText(name);
		// setFlags replaces the paint's whole flag set with strike-through alone, so any flags it
		// had before are cleared.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   
		// Anti-aliasing is turned back on because the setFlags call just above cleared it.
		originalPriceText.getPaint().setAntiAlias(true);
		originalPriceText.setText(yuanjia);
		priceText.setText(jiage);
	}
}
