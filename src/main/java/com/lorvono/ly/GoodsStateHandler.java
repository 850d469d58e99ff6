package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

import com.lorvono.widget.ToastUtil;
import com.qlq.ly.R;

/** What the product screen's actions did: 1 added to the cart, 2 collected, 3 collection given up. */
class GoodsStateHandler extends Handler {
	private final GoodsActivity activity;

	GoodsStateHandler(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ToastUtil.show(activity, "商品已成功加入购物车！");
			break;
		case 2:
			activity.isCollected = true;
			activity.collectButton.setImageResource(R.drawable.sc02);
			ToastUtil.show(activity, "收藏成功");
			break;
		case 3:
			activity.isCollected = false;
			activity.collectButton.setImageResource(R.drawable.sc01);
			ToastUtil.show(activity, "已取消收藏");
			break;
		default:
			break;
		}
	}
}
