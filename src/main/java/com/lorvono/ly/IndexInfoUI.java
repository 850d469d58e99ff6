/*
 * Shows a full-screen category popup with three top-level grids filled from
 * BorderStyle.categories1–3 and three sub-grids beneath them. onCategoryClick restyles the tapped
 * label in BorderStyle.selectedViews, toggles the sub-grid for its position and records
 * selectedTab, so the next tap can tell a repeat from a switch. onClickItem turns a sub-item into
 * search keywords for SearchActivity. BorderStyle's static maps hold the shared state, so
 * initCategories runs in onCreate before the adapters read them.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorvono.comm.BorderStyle;
import com.lorvono.util.ViewUtils;
import com.lorvono.widget.BorderTextView;
import com.qlq.ly.R;

import java.util.List;
import java.util.Set;

public class IndexInfoUI extends Activity {
	
	int selectedMode = 0;

	Context context = null;

	// 网格控件
	GridView gridCategory1 = null;
	GridView gridCategory2 = null;
	GridView gridCategory3 = null;
	GridView gridSub1 = null;
	GridView gridSub2 = null;
	GridView gridSub3 = null;
	View dividerLine = null;
	ImageView titleImage;

	String selectedTab = "";
	/**
	 * Returns the width of the default display in pixels; onCreate also uses it to size the window
	 * background.
	 */
	public static int getScreenWidth(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();  
	}
	
	/**
	 * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
	 */
	public static int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
		
	public final void onCategoryClick(View v, int position) {
		BorderTextView tap = (BorderTextView)v;
		String text = tap.getText().toString();
		List<String> subCategory = (List<String>) BorderStyle.subItemMap.get(text);
		// Restyles each tracked label. A label whose text matches the tap gets the selected
		// background, a top line and dark text, and if the tapped view is a different view, the
		// map entry under that text is pointed at it. Every other label returns to the normal
		// background, with no top line and grey text.
		for (String e : (Set<String>) BorderStyle.selectedViews.keySet()) {
			BorderTextView tv = BorderStyle.selectedViews.get(e);
			if (text.equals(tv.getText())) {
				if (tv.toString().equals(tap.toString())) {
					tv.setDrawTopLine(true);
					tv.setTextColor(Color.parseColor("#333333"));					
				} else {
					BorderStyle.selectedViews.put(text, tap);
					tap.setDrawTopLine(true);
					tap.setTextColor(Color.parseColor("#333333"));
				}				
				tv.setBackgroundColor(Color.parseColor(BorderStyle.selectedColor));				
				tv.setTextColor(Color.parseColor("#333333"));
			} else {
				tv.setBackgroundColor(Color.parseColor(BorderStyle.normalColor));
				tv.setDrawTopLine(false);
				tv.setTextColor(Color.parseColor("#999999"));				
			}
		}

		// This label leaves the popup for HotSaleActivity instead of opening a sub-grid, so the
		// method returns here.
		if ("天天热卖".equals(text)) {
			gridSub1.setVisibility(View.GONE);
			gridSub2.setVisibility(View.GONE);
			gridSub3.setVisibility(View.GONE);
			finish();
			Intent intent = new Intent();
			intent.setClass(this, HotSaleActivity.class);
			startActivity(intent);
			return ;
		}

		// Set to 1 only when a repeat tap collapses an open sub-grid; it then stops the bottom
		// lines from being redrawn below.
		int topItem = 0;
		// Positions 1, 2 and 3 follow the same pattern. A repeat tap on the selected label toggles
		// its sub-grid and darkens or greys the text, a different label opens the sub-grid, and
		// the other two sub-grids are hidden. Any other position changes no grid.
		if (position == 1) {
			if (selectedTab.equals(text)) {
				if (gridSub1.getVisibility() == View.GONE) {
					gridSub1.setVisibility(View.VISIBLE);
					tap.setTextColor(Color.parseColor("#333333"));
				} else {
					tap.setTextColor(Color.parseColor("#999999"));					
					topItem = 1;
					gridSub1.setVisibility(View.GONE);
				}								
			} else {
				if (gridSub1.getVisibility() == View.GONE) {
					gridSub1.setVisibility(View.VISIBLE);					
				}
			}
			gridSub2.setVisibility(View.GONE);
			gridSub3.setVisibility(View.GONE);

			// A fresh adapter and listener are set on every tap, so the grid shows the tapped
			// category's sub-items.
			SubCategoryAdapter adapter1 = new SubCategoryAdapter(this, context, subCategory);
			gridSub1.setAdapter(adapter1);
			gridSub1.setOnItemClickListener(new SubItemClick1(this));
		} else if (position == 2) {
			if (selectedTab.equals(text)) {
				if (gridSub2.getVisibility() == View.GONE) {
					gridSub2.setVisibility(View.VISIBLE);
					tap.setTextColor(Color.parseColor("#333333"));
				} else { 
					tap.setTextColor(Color.parseColor("#999999"));					
					topItem = 1;
					gridSub2.setVisibility(View.GONE);
				}								
			} else {
				if (gridSub2.getVisibility() == View.GONE) {
					gridSub2.setVisibility(View.VISIBLE);					
				}
			}
			gridSub1.setVisibility(View.GONE);
			gridSub3.setVisibility(View.GONE);

			SubCategoryAdapter adapter2 = new SubCategoryAdapter(this, context, subCategory);
			gridSub2.setAdapter(adapter2);
			gridSub2.setOnItemClickListener(new SubItemClick2(this));
		} else if (position == 3) {
			gridSub1.setVisibility(View.GONE);
			gridSub2.setVisibility(View.GONE);			
			if (selectedTab.equals(text)) {
				if (gridSub3.getVisibility() == View.GONE) {
					gridSub3.setVisibility(View.VISIBLE);
					tap.setTextColor(Color.parseColor("#333333"));
				} else {
					tap.setTextColor(Color.parseColor("#999999"));					
					topItem = 1;
					gridSub3.setVisibility(View.GONE);
				}								
			} else {
				if (gridSub3.getVisibility() == View.GONE) {
					gridSub3.setVisibility(View.VISIBLE);					
				}
			}

			SubCategoryAdapter adapter3 = new SubCategoryAdapter(this, context, subCategory);
			gridSub3.setAdapter(adapter3);
			gridSub3.setOnItemClickListener(new SubItemClick3(this));
		}
		
		// Bottom lines are cleared on all labels first, then redrawn only under the entries that
		// getSubItems names for the tapped text.
		for (String e : (Set<String>) BorderStyle.selectedViews.keySet()) {
			BorderTextView tv = BorderStyle.selectedViews.get(e);			
			tv.setDrawBottomLine(false);
		}

		String[] items = BorderStyle.getSubItems(text);
		if (items != null) {
			if (topItem == 0) { 			
				for (String e : items) {				
					BorderTextView tv = BorderStyle.selectedViews.get(e);
					tv.setDrawBottomLine(true);
				}			
			}
		}

		// Recorded last, so the checks above compare against the previous tap. It starts empty, so
		// a first tap on a non-empty label counts as a switch.
		selectedTab = text;
	}

	/**
	 * 子项点击监听
	 */
	public final void onClickItem(View view) {

		BorderTextView tap = (BorderTextView) view;
		String product_title = tap.getText().toString();
		// String concatenation turns a null tag into "null" rather than failing.
		String itemPid = "" + tap.getTag();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		// 添加动画效果
		ViewUtils.clickAnimation(view);
		// 仅仅查询类别
		if ("查看全部".equals(product_title)) {
			// The view-all label is replaced by "pid" plus what BorderStyle.getPid returns for the
			// tag, so the search runs on the category instead of the label text.
			product_title = "pid" + BorderStyle.getPid(itemPid);
		}
		
		bundle.putString("keywords", product_title);
		
		intent.setClass(this, SearchActivity.class).putExtras(bundle);
		startActivity(intent);		
		finish();
	}

	/**
	 * 创建类别选项
	 * @param icicle
	 */
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.indexpop);
		context = this.getBaseContext();

		gridCategory1 = (GridView) this.findViewById(R.id.main_GridView1);
		gridCategory2 = (GridView) this.findViewById(R.id.main_GridView2);
		gridCategory3 = (GridView) this.findViewById(R.id.main_GridView3);
		gridSub1 = (GridView) this.findViewById(R.id.main_GridView1_1);
		gridSub2 = (GridView) this.findViewById(R.id.main_GridView2_2);
		gridSub3 = (GridView) this.findViewById(R.id.main_GridView3_3);		
		titleImage = (ImageView) this.findViewById(R.id.main_title);
		dividerLine = this.findViewById(R.id.down_line);

		titleImage.setOnClickListener(new TitleClickListener4(this));
		

		// 初始化一二级类别
		BorderStyle.initCategories();

		CategoryGridAdapter adp = new CategoryGridAdapter(this, this, BorderStyle.categories1, 1);
		gridCategory1.setAdapter(adp);
		gridCategory1.setOnItemClickListener(new CategoryItemClick1(this));
		
		CategoryGridAdapter adpx = new CategoryGridAdapter(this, this, BorderStyle.categories2, 2);
		gridCategory2.setAdapter(adpx);
		gridCategory2.setOnItemClickListener(new CategoryItemClick2(this));
		
		CategoryGridAdapter adpy = new CategoryGridAdapter(this, this, BorderStyle.categories3, 3);
		gridCategory3.setAdapter(adpy);
		gridCategory3.setOnItemClickListener(new CategoryItemClick3(this));				
		
		// Both colours are fully transparent, so the background draws nothing and only fixes the
		// window size: screen width by two thirds of screen height, so a screen 1920 px high gives
		// 1280.
		int borderColor = Color.parseColor("#00000000");
		int borderBgColor = Color.parseColor("#00000000");
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(borderBgColor);
		bg.setCornerRadius(0);
		bg.setStroke(0, borderColor);
		bg.setSize(getScreenWidth(context),
				(int) (((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getHeight() * 0.6666666666666666));

		getWindow().setBackgroundDrawable(bg);
	}

	/**
	 * 弹出窗口触摸事件
	 * 
	 * @param event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so tapping outside
		// the grids closes the popup; returning true marks the event as handled.
		finish();
		return true;
	}

}
