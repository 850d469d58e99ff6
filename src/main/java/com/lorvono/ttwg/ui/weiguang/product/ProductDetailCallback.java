/*
 * Handles the product detail reply for ProductActivity. The JSON is parsed through the activity's
 * shelfChecker and stored on the activity. For a successful reply with data, share text and image
 * are prepared, and a POST registers the share link before ShareInfoCallback takes over. An empty
 * body, a null or unsuccessful parse result, or missing data hides the loading indicator and shows
 * a failure toast. A transport failure only hides the indicator.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.text.TextUtils;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.ProductDetail;
import com.lorvono.ttwg.bean.response.ProductDetailResponse;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.LinkedHashMap;

class ProductDetailCallback extends HttpResponseCallback<String> {

	final ProductActivity activity;

	ProductDetailCallback(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String result, HttpResponse response) {
		if (!TextUtils.isEmpty(result)) {
			// Stored before the checks below, so the activity holds even an unsuccessful response.
			activity.detailResponse = (ProductDetailResponse) activity.shelfChecker.parse(result, ProductDetailResponse.class);
			ProductDetailResponse detail = activity.detailResponse;
			if (detail != null && detail.isSuccess() && detail.getData() != null) {
				ProductDetail detailData = detail.getData();
				String shareImageUrl = "";
	            if (detailData.getPicUrlList() != null && detailData.getPicUrlList().size() > 0) {
	                // Uses the first picture with a "640X640" suffix inserted before its
	                // extension. Without pictures the image URL stays empty.
	                shareImageUrl = FileNameHelper.appendSuffixBeforeExtension((String) detailData.getPicUrlList().get(0), "640X640");
	            }
	            String shareTitle = detailData.getTitle();
	            String shareContent = detailData.getAdWords();
	            // Falls back to the title when the ad words are empty or null.
	            if (TextUtils.isEmpty(shareContent)) {
	                shareContent = shareTitle;
	            }
	            // LinkedHashMap keeps the parameters in the order they are put.
	            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	            params.put("userId", "0");
	            params.put("redictUrl", detailData.getShareUrl());
	            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(activity));
	            HttpRequest request = new AppRequest("http://distrib.shop.example/distrib/share/saveShareInfo.html");
	            request.setMethod(HttpMethod.Post);
	            request.setParams(params);
	            // The share values gathered above travel with the callback, together with this
	            // callback object.
	            httpClient.execute(request, new ShareInfoCallback(this, detailData, shareTitle, shareContent, shareImageUrl));
			} else {
				activity.hideLoading();
				ToastUtils.showToastRes(activity, R.string.toast_get_detail_fail);
			}
		} else {
			activity.hideLoading();
			ToastUtils.showToastRes(activity, R.string.toast_get_detail_fail);
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		activity.hideLoading();
	}

	@Override
	protected void onFinish(HttpResponse response) {

	}
}
