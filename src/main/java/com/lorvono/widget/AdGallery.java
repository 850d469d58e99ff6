/*
 * Runs a looping, auto-advancing product carousel built on Gallery. init makes one
 * MyLunBoImageView per map in the data list, loads its picture through the app's image loader,
 * binds a name and two prices, and hands the views to a GalleryAdapter. It registers this class
 * for clicks, touches and selection, adds one indicator dot per item and starts a Timer. Adapter
 * positions are reduced modulo the item count, dots follow each selection, and a touch pauses the
 * timer until the finger lifts. init must run before the other methods, since they read itemViews.
 */
package com.lorvono.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.lorvono.util.MyApp;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class AdGallery extends Gallery implements View.OnTouchListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	private int duration;
	List dataList;
	private int[] sizes;
	private LinearLayout indicatorLayout;
	private int selectedDotDrawable;
	private int dotDrawable;
	private OnGalleryItemClickListener listener;
	private int selectedPosition = 0;
	private int previousPosition = 0;
	private Context context;
	private Timer timer;
	private int itemWidth;

	Handler handler = new GalleryHandler(this);
	List itemViews;

	private void addIndicatorDots() {
		// With fewer than two items the dot row collapses to zero height and gets no dots;
		// startTimer and onItemSelected also do nothing for a single item.
		if(indicatorLayout!=null && itemViews.size()<2){
			indicatorLayout.getLayoutParams().height=0;
		}else if (indicatorLayout != null) {
			// Dots are squares with the row's height as their side; a row 20 px high gives 20x20
			// dots with 4 px side margins and 3 px above and below.
			final int dotWidth=(int) (indicatorLayout.getLayoutParams().height*1.0);
			final int horizontalMargin=(int) (indicatorLayout.getLayoutParams().height*0.2);
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotWidth, dotWidth);
			dotParams.setMargins(horizontalMargin, 3, horizontalMargin, 3);
			for (int i = 0; i < itemViews.size(); i++) {
				View view = new View(context);
				view.setLayoutParams(dotParams);
				view.setBackgroundResource(dotDrawable);
				indicatorLayout.addView(view);
			}

			indicatorLayout.getChildAt(0).setBackgroundResource(selectedDotDrawable);
		}
	}

	public AdGallery(Context context) {
		super(context);
	}

	public AdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void stopTimer() {
		if (this.timer != null) {
			// A cancelled Timer cannot be scheduled again, so the field is cleared and startTimer
			// builds a new one.
			this.timer.cancel();
			this.timer = null;
		}
	}

	public final void init(Context context, List dataList, LinearLayout indicatorDotLayout,
			int itemWidth) {

		this.context = context;
		this.dataList = dataList;
		this.sizes = null;
		this.duration = 4000;
		this.indicatorLayout = indicatorDotLayout;
		this.selectedDotDrawable = R.drawable.bpush_message_prompt;
		this.dotDrawable = R.drawable.dotdefault;
		this.itemWidth = itemWidth;

		itemViews = new ArrayList();

		for (int i = 0, len = this.dataList.size(); i < len; i++) {
			MyLunBoImageView itemView = new MyLunBoImageView(this.context);
			// For itemWidth 480 each item is 400 by 360 px, with 20 px of padding on each side.
			itemView.setLayoutParams(new LayoutParams(this.itemWidth-80, this.itemWidth - 120));
			itemView.setPadding(20, 0, 20, 0);
			Map map = (Map) this.dataList.get(i);
			MyApp.getInstance().getImageLoader(context).displayImage((android.widget.ImageView) itemView.getContainer().getChildAt(0),
					MyApp.imageUrlPrefix + (String) map.get("productlogo"));

			itemView.bindData((String) map.get("productname"), "\u00a5"
					+ (String) map.get("market_price"), "\u00a5" + (String) map.get("shop_price"));
			itemViews.add(itemView);
		}

		this.setAdapter(new GalleryAdapter(this));
		this.setOnItemClickListener(this);
		this.setOnTouchListener(this);
		this.setOnItemSelectedListener(this);
		this.setSoundEffectsEnabled(false);
		this.setAnimationDuration(150);
		this.setUnselectedAlpha(1.0f);
		this.setSpacing(0);
		// Starts at a multiple of the item count near the middle of the adapter's count, so
		// position % size is 0 and the user can scroll either way; a count of 1000 with 3 items
		// gives 1000/2/3*3 = 498.
		this.setSelection((this.getCount() / 2 / itemViews.size()) * itemViews.size());
		this.setFocusableInTouchMode(true);

		this.addIndicatorDots();
		this.startTimer();
	}

	public final void setListener(OnGalleryItemClickListener listener) {
		this.listener = listener;
	}

	public final void startTimer() {
		// The null check keeps repeated calls from onTouch from stacking a second Timer.
		if (this.timer == null && itemViews.size() > 1 && this.duration > 0) {
			this.timer = new Timer();
			// The first tick comes 300 ms before the period; with the 4000 ms default it fires at
			// 3700 ms, then every 4000 ms.
			this.timer.schedule(new GalleryTimerTask(this), this.duration - 300, this.duration);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Turn a fling into a single-step move left or right
		onKeyDown((e2.getX() > e1.getX() + 50) ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT, null);

		// Returning true skips Gallery's own fling, so each fling moves exactly one item; a drag
		// of 50 px or less to the right, or any leftward drag, counts as DPAD_RIGHT.
		return true;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (this.listener != null) {
			// Adapter positions can exceed the item count, so the modulo maps the tapped position
			// back to an item index.
			this.listener.onItemClick(position % itemViews.size());
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		selectedPosition = position % itemViews.size();

		if (indicatorLayout != null && itemViews.size() > 1) {
			// Both indices must exist as children, which holds because addIndicatorDots adds one
			// dot per item.
			indicatorLayout.getChildAt(previousPosition).setBackgroundResource(dotDrawable);
			indicatorLayout.getChildAt(selectedPosition).setBackgroundResource(selectedDotDrawable);

			previousPosition = selectedPosition;
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Pause auto-scrolling while the user touches the gallery
		if (MotionEvent.ACTION_UP != event.getAction()
				&& MotionEvent.ACTION_CANCEL != event.getAction()) {
			this.stopTimer();
		} else {
			this.startTimer();
		}
		// Returning false leaves the event to Gallery's own handling, so scrolling and taps still
		// work.
		return false;
	}

}
