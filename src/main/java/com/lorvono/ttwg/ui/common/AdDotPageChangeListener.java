/*
 * Page listener installed once two or more ads have loaded. On each selection it reports the
 * position to the handler so auto-scroll continues from the user's page, and it moves the
 * highlighted dot. It also stops the timer while a finger drags the pager and restarts it when the
 * pager is idle again.
 */
package com.lorvono.ttwg.ui.common;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.qlq.ly.R;

class AdDotPageChangeListener implements ViewPager.OnPageChangeListener {

	final AdScrollView owner;
	final int pageCount;

	AdDotPageChangeListener(AdScrollView adScrollView, int pageCount) {
		owner = adScrollView;
		this.pageCount = pageCount;
	}

	@Override
	public void onPageSelected(int position) {
		// 把当前索引值告知handler, 在滚动ViewPager时，更新底部指示器
		owner.handler.sendMessage(Message.obtain(owner.handler, AdScrollView.MSG_SET_INDEX, position, 0));

		if (owner.currentDot != null) {
			owner.currentDot.setImageResource(R.drawable.ic_dot_normal);
		}

		// 以居中的起始位置计算当前索引
		int currentIndex = Math.abs(Integer.MAX_VALUE / 2 - position) % pageCount;
		ImageView dotImageView = (ImageView) owner.dotsLayout.getChildAt(currentIndex);
		dotImageView.setImageResource(R.drawable.ic_dot_selected);
		owner.currentDot = dotImageView;

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Do nothing
	}

	@Override
	public void onPageScrollStateChanged(int scrollState) { // 当页面状态改变时

		switch (scrollState) {
		case 0: // 当页面切换后
			// 如果有自动滚动，则开始计数
			owner.scheduleAutoScroll(false);
			break;
		case 1: // 当页面划动时（手指按在页面上移动时）
			// 如果有自动划动，则取消倒计时
			owner.stopAutoScroll();
			break;
		case 2: // 当页面划动完成时（手指离开屏幕时）
			break;
		}
	}
}
