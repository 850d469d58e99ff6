/*
 * Handles the reply to a shop search for SearchShopResultActivity. A non-empty body is parsed
 * through the activity's searchRepository into SearchShopListResponse. Each dead end shows the
 * activity's no-shop message with the current keyword: an empty body, a failed parse, missing
 * data, or a null or empty list. A non-empty list reveals the list view and is passed with the
 * total page count to the activity's handler as a Message, so it is not bound to the list here. A
 * request failure shows the network message, and onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.SearchShopListResponse;
import com.qlq.ly.R;

import java.util.List;

/**
 * 搜索店铺
 */
class SearchShopCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    final SearchShopResultActivity resultActivity;

    SearchShopCallback(SearchShopResultActivity context) {
        resultActivity = context;
    }

    @Override
    protected void onSuccess(String responseContent, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse httpResponse) {
        Logger.log("-----shoplist--------" + responseContent);
        // TextUtils.isEmpty treats both null and an empty string as empty, so neither reaches the
        // parser.
        if (TextUtils.isEmpty(responseContent)) {
            resultActivity.showEmpty(resultActivity.getString(R.string.text_reminder_no_shop, resultActivity.keyWord));
        } else {
            // The cast is needed because parse returns a general type; a null result means the
            // body did not parse.
            SearchShopListResponse shopListResponse = (SearchShopListResponse) resultActivity.searchRepository
                    .parse(responseContent, SearchShopListResponse.class);
            if (shopListResponse == null) {
                resultActivity.showEmpty(resultActivity.getString(R.string.text_reminder_no_shop, resultActivity.keyWord));
            } else {
                SearchShopListResponse.ShopData shopData = shopListResponse.getData();
                if (shopData == null) {
                    resultActivity.showEmpty(resultActivity.getString(R.string.text_reminder_no_shop, resultActivity.keyWord));
                } else {
                    List<SearchShopListResponse.ShopData.Shop> shops = shopData.getList();
                    if (shops == null || shops.size() == 0) {
                        resultActivity.showEmpty(resultActivity.getString(R.string.text_reminder_no_shop, resultActivity.keyWord));
                    } else {
                        // The empty layout is hidden before the list shows, in case an earlier
                        // search left it visible.
                        resultActivity.emptyLayout.setVisibility(View.GONE);
                        resultActivity.shopListView.setVisibility(View.VISIBLE);
                        int totalPage = shopListResponse.getData().getTotalPage();
                        Logger.logWithTag("-------totalPage1------", totalPage + "");
                        // handed to the activity's handler, which shows the shops
                        Message msg = Message.obtain();
                        // The receiving handler has to match on this same what value; obj carries
                        // the shop list and arg1 carries the total page count.
                        msg.what = 18189;
                        msg.obj = shops;
                        msg.arg1 = totalPage;
                        resultActivity.handler.sendMessage(msg);
                    }
                }
            }
        }
    }


    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError httpError, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse httpResponse) {
        // Any request failure shows the same network message, whatever the error.
        resultActivity.showEmpty(resultActivity.getString(R.string.text_network_not_force));
    }

    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse httpResponse) {
        // Neither the success path nor the failure path hides the loading indicator, so it is
        // hidden only here.
        resultActivity.hideLoading();
    }
}
