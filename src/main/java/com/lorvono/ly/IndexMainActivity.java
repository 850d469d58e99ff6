/*
 * Hosts the four intro pages as child activities started through a LocalActivityManager. Their
 * decor views become the pages of a ViewPager, in order 1_1 to 4_1. selectPage keeps
 * ActionUtils.currentPage one ahead of the pager index and shows a sliding arrow on every page but
 * the last, and sendPageBroadcast announces a page through an action built from ActionUtils names.
 * The lifecycle overrides forward resume, pause and destroy to the children.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.lorvono.comm.ActionUtils;
import com.lorvono.widget.MyImageView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Activity
 */

public class IndexMainActivity extends Activity {
	Context context = null;

	LocalActivityManager localActivityManager = null;
	
	
	ViewPager viewPager = null;
	TabHost tabHost = null;
	
	RelativeLayout bodyLayout = null;
	ImageView arrowImage = null;
	MyImageView bannerImage = null;
	
	/**
	 * The id keys the child inside the manager, so each page needs its own id; the returned window
	 * decor view is what the pager displays.
	 */
	private View startChildActivity(String id, Intent intent) {
		View dv = this.localActivityManager.startActivity(id, intent).getDecorView();
		return dv;
	}
	
	final void startArrowAnimation() {
		// Slides 20 px from left to right in 400 ms and repeats without end (-1), restarting from
		// the left on each cycle.
		TranslateAnimation am = new TranslateAnimation(-10, 10, 0, 0);
		am.setRepeatCount(-1);
		am.setDuration(400);
		
		AnimationSet as = new AnimationSet(true);
		as.addAnimation(am);
		arrowImage.startAnimation(as);
		
	}
	
	// 切换页面，最后一页隐藏箭头
	static void selectPage(IndexMainActivity activity, int index) {
		// currentPage is 1-based: index 3 becomes 4, the last page, which hides the arrow.
		ActionUtils.currentPage = index + 1;
		activity.viewPager.setCurrentItem(index);
		if (ActionUtils.currentPage == 4) {
			activity.arrowImage.clearAnimation();
			activity.arrowImage.setVisibility(View.GONE);
		} else {
			activity.arrowImage.setVisibility(View.VISIBLE);
			activity.startArrowAnimation();
		}
		activity.arrowImage.postInvalidate();
		activity.bannerImage.postInvalidate();
	}
	
	public final void sendPageBroadcast(int index) {
		Intent intent = new Intent();
		// index must be valid for ActionUtils.pageNames.
		intent.setAction(ActionUtils.actionPrefix + ActionUtils.pageNames.get(index));
		sendBroadcast(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.index_activity_main);

		context = this.getBaseContext();
		
		this.localActivityManager = new LocalActivityManager(this, true);
		// dispatchCreate runs before any child is started, so the manager receives the saved state
		// first.
		this.localActivityManager.dispatchCreate(savedInstanceState);
		
		this.bodyLayout = (RelativeLayout)findViewById(R.id.body);
		this.bannerImage = new MyImageView(this.getBaseContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(200, 30);
		// -1 is RelativeLayout.TRUE, so the 200 by 30 px banner sits centred, 10 px above the
		// bottom.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		lp.bottomMargin = 10;
		this.bodyLayout.addView(this.bannerImage, lp);
		this.bannerImage.postInvalidate();
		
		this.viewPager = (ViewPager)findViewById(R.id.viewpage);

		List<View> viewList = new ArrayList<View>();
		
		viewList.add(startChildActivity("1_1", new Intent(this.context, Index1_1Activity.class)));
		viewList.add(startChildActivity("2_1", new Intent(this.context, Index2_1Activity.class)));
		viewList.add(startChildActivity("3_1", new Intent(this.context, Index3_1Activity.class)));
		viewList.add(startChildActivity("4_1", new Intent(this.context, Index4_1Activity.class)));
		
		MainPagerAdapter adapter = new MainPagerAdapter(this, viewList);
		this.viewPager.setAdapter(adapter);
		this.viewPager.setCurrentItem(0);
		this.viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		
		// Announces the first page at start, because setCurrentItem(0) ran before the change
		// listener was attached.
		sendPageBroadcast(0);
		
		// Looked up before startArrowAnimation, which reads this field.
		arrowImage = (ImageView)this.findViewById(R.id.jiantou);
		
		startArrowAnimation();
		
		// 保存标志位
		SharedPreferences sp = this.context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(ActionUtils.firstRunKey, "true");
		// commit writes synchronously, so the first-run flag is saved before onCreate returns.
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the children whether this host is going away for good.
		this.localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.localActivityManager.dispatchDestroy(isFinishing());
	}
	
}
