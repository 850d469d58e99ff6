/*
 * Builds an intro page with an ImageView2 banner that cycles through five bitmaps, and two text
 * images that slide in from opposite sides while fading in through playTextAnimation. onCreate
 * must run before playTextAnimation, because that method reads textImage1 and textImage2, which
 * onCreate sets. The page listens for a broadcast whose action ActionUtils.buildAction derives
 * from pageId. Its ActionReceiver and animHandler both receive this activity.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.lorvono.bean.FadeItem;
import com.lorvono.comm.ActionUtils;
import com.lorvono.widget.ImageView2;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class Index4_1Activity extends Activity{
	public static int animDuration = 30;
	String pageId = "4_1";
	ImageView enterButton = null;
	ImageView textImage1 = null;
	ImageView textImage2 = null;
	ImageView2 topBanner = null;
	ImageView arrowImage = null;
	/**
	 * playTextAnimation uses this value as a duration in milliseconds, not as a distance: 400 ms
	 * for each slide and 800 ms for the fade.
	 */
	int slideDistance = 400;

	// 两行文字分别从左右两侧滑入并淡入
	static void playTextAnimation(Index4_1Activity activity) {
		// Both sets share this one AlphaAnimation, so both texts fade from 10% to full opacity
		// over the same 800 ms, while each slide ends after 400 ms.
		AlphaAnimation alpha = new AlphaAnimation(0.1f, 1.0f);
		alpha.setRepeatCount(0);
		alpha.setDuration(activity.slideDistance * 2);
		TranslateAnimation fromLeft = new TranslateAnimation(-400, 0, 0, 0);
		fromLeft.setRepeatCount(0);
		fromLeft.setDuration(activity.slideDistance);
		// Passing true makes the set's animations share its interpolator.
		AnimationSet leftSet = new AnimationSet(true);
		leftSet.addAnimation(fromLeft);
		leftSet.addAnimation(alpha);
		activity.textImage1.startAnimation(leftSet);
		TranslateAnimation fromRight = new TranslateAnimation(400, 0, 0, 0);
		fromRight.setRepeatCount(0);
		fromRight.setDuration(activity.slideDistance);
		AnimationSet rightSet = new AnimationSet(true);
		rightSet.addAnimation(fromRight);
		rightSet.addAnimation(alpha);
		activity.textImage2.startAnimation(rightSet);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index4_1);
		topBanner = (ImageView2)findViewById(R.id.topid);
		arrowImage = (ImageView)findViewById(R.id.jiantou);
		
		enterButton = (ImageView) findViewById(R.id.index_jinru);
		enterButton.setOnClickListener(new EnterClickListener(this));

		textImage1 = (ImageView) findViewById(R.id.wenzi1);
		textImage2 = (ImageView) findViewById(R.id.wenzi2);
		
		
		Bitmap bitmap1 = ActionUtils.loadBitmap(this, R.drawable.index4_top1);
		Bitmap bitmap2 = ActionUtils.loadBitmap(this, R.drawable.index4_top2);
		Bitmap bitmap3 = ActionUtils.loadBitmap(this, R.drawable.index4_top3);
		Bitmap bitmap4 = ActionUtils.loadBitmap(this, R.drawable.index4_top4);
		Bitmap bitmap5 = ActionUtils.loadBitmap(this, R.drawable.index4_top5);
		
		// Each entry's third value equals the next entry's first value (2500, 3500, 4500, 5500),
		// and the last entry closes the chain with -1.
		List<FadeItem> items = new ArrayList<FadeItem>();
		items.add(new FadeItem(1000L, 0L, 2500L, bitmap1));
		items.add(new FadeItem(2500L, 300L, 3500L, bitmap2));
		items.add(new FadeItem(3500L, 300L, 4500L, bitmap3));
		items.add(new FadeItem(4500L, 300L, 5500L, bitmap4));
		items.add(new FadeItem(5500L, 300L, -1L, bitmap5));
		
		topBanner.setFadeItems(items);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(ActionUtils.buildAction(this.pageId));
		// The receiver is registered last, after the views and banner items are set, so any
		// broadcast for this page that arrives afterwards finds them ready.
		this.registerReceiver(new ActionReceiver(this, (byte) 0), filter);
	}

	Handler animHandler = new AnimHandler(this);
}
