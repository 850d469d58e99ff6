/*
 * Page listener used while the pager holds only the placeholder image. It reports each selected
 * position to the handler, swaps the highlighted dot, and cancels the five-second auto-scroll
 * during a drag, queuing it again once the pager is idle.
 */
package com.lorvono.ttwg.ui.common;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.qlq.ly.R;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {

	final AdScrollView owner;

	AdPageChangeListener(AdScrollView adScrollView) {
		owner = adScrollView;
	}

	@Override
	public void onPageSelected(int position) {
		// 把当前索引值告知handler, 在滚动ViewPager时，更新底部指示器
		owner.handler.sendMessage(Message.obtain(owner.handler, AdScrollView.MSG_SET_INDEX, position, 0));

		if (owner.currentDot != null) {
			owner.currentDot.setImageResource(R.drawable.ic_dot_normal);
		}

		// 以居中的起始位置计算当前索引
		int currentIndex = Math.abs(Integer.MAX_VALUE / 2 - position) % owner.imageViews.size();

		if (currentIndex >= 0 && currentIndex < owner.dotsLayout.getChildCount()) {
			ImageView dotImageView = (ImageView) owner.dotsLayout.getChildAt(currentIndex);
			dotImageView.setImageResource(R.drawable.ic_dot_selected);
			owner.currentDot = dotImageView;
		}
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
