package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.adapter.DetailRequestHelper;
import com.lorvono.bean.ProductBean;
import com.lorvono.util.MyApp;
import com.lorvono.util.PriceUtil;
import com.lorvono.widget.ToastUtil;

/**
 * Shows the product GoodsLoadThread loaded (message 0): picture, name, description, prices,
 * postage, stock, a group of buttons per spec, the total, and products to recommend.
 */
class GoodsInfoHandler extends Handler {
	private final GoodsActivity activity;

	GoodsInfoHandler(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadState < 0) {
			ToastUtil.show(activity, "该商品不存在或已下架");
			return;
		}
		MyApp.getInstance().getImageLoader(activity).displayImage(activity.goodsImage,
				MyApp.imageUrlPrefix + activity.goodsImageUrl);
		activity.shopTitleView.setText(activity.goodsName);
		activity.shopContentView.setText(activity.goodsDesc);
		activity.priceView.setText("¥" + String.format("%.2f", activity.price));
		activity.oldPriceView.setText("¥" + activity.remark);
		activity.freightView.setText(PriceUtil.toFloat(activity.freight) == 0f ? "运费：包邮" : "运费：¥" + activity.freight);
		activity.accountAllView.setText("库存" + activity.stockText + "件");
		GoodsActivity.addSpecViews(activity);
		GoodsQuantityWatcher.showTotal(activity);
		if (activity.buyers.isEmpty()) {
			activity.recommendLayout.setVisibility(View.GONE);
		} else {
			activity.recommendAdapter = new DetailRequestHelper(activity, activity.buyers);
			activity.recommendGrid.setAdapter(activity.recommendAdapter);
			activity.recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					HotItemClickListener.showGoods(activity, ((ProductBean) parent.getItemAtPosition(position)).id);
				}
			});
		}
		activity.isFirstLoad = false;
	}
}
