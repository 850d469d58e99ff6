package com.lorvono.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvono.bean.RobItem;

import java.util.List;

/**
 * The flash sales (RobItem): picture, name, price and the time until the sale begins or ends,
 * counted down every second until stop().
 */
public class RobRequestManager extends RowAdapter {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final long created = System.currentTimeMillis();
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			notifyDataSetChanged();
			handler.postDelayed(this, 1000);
		}
	};

	public RobRequestManager(Context context, List items) {
		super(context, items);
		handler.postDelayed(tick, 1000);
	}

	/** Stops the countdown. */
	public void stop() {
		handler.removeCallbacks(tick);
	}

	@Override
	String image(Object item) {
		return ((RobItem) item).logo;
	}

	@Override
	String title(Object item) {
		return ((RobItem) item).productName;
	}

	@Override
	String detail(Object item) {
		RobItem rob = (RobItem) item;
		long passed = (System.currentTimeMillis() - created) / 1000;
		long toBegin = rob.beginCountdown - passed;
		long toEnd = rob.endCountdown - passed;
		String time = toBegin > 0 ? "距开始 " + clock(toBegin) : toEnd > 0 ? "距结束 " + clock(toEnd) : "已结束";
		return "¥" + rob.robPrice + "  " + time;
	}

	private static String clock(long seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
