package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvono.util.MyApp;
import com.lorvono.util.PriceUtil;

/**
 * The donation's end: 1 it went through (the thanks and the records link show, the balance
 * kept by the app is lowered), 2 it did not (too little balance, or the project needs less).
 */
class FinishHandler extends Handler {
	private final WeiJuan_fk_finishActivity activity;

	FinishHandler(WeiJuan_fk_finishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			WeiJuan_fk_finishActivity.markPaid(activity);
			WeiJuan_fk_finishActivity.showResult(activity);
			MyApp.getInstance().setBalance(String.valueOf(PriceUtil.subtract(
					PriceUtil.toFloat(MyApp.getInstance().getBalance()), PriceUtil.toFloat(activity.money))));
			activity.viewDetailText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("liuyang", "WeiJuan_fk_finishActivity");
					activity.startActivity(new Intent(activity, WoJuanActivity.class).putExtras(bundle));
				}
			});
			break;
		case 2:
			activity.headText.setText("捐款没有成功：余额不足，或项目已不需要这么多善款");
			activity.payButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
