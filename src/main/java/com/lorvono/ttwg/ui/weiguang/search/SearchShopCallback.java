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
class SearchShopCallback extends com.lorvono.ttwg.lithttp.core.http.h.a.c_2<String> {

    final SearchShopResultActivity resultActivity;

    SearchShopCallback(SearchShopResultActivity context) {
        resultActivity = context;
    }

    @Override
    protected void a(String responseContent, com.lorvono.ttwg.lithttp.core.http.h.b_2 httpResponse) {
        Logger.log("-----shoplist--------" + responseContent);
        if (TextUtils.isEmpty(responseContent)) {
            resultActivity.showEmpty(resultActivity.getString(R.string.text_reminder_no_shop, resultActivity.keyWord));
        } else {
            SearchShopListResponse shopListResponse = (SearchShopListResponse) resultActivity.searchRepository
                    .a(responseContent, SearchShopListResponse.class);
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
                        resultActivity.emptyLayout.setVisibility(View.GONE);
                        resultActivity.shopListView.setVisibility(View.VISIBLE);
                        int totalPage = shopListResponse.getData().getTotalPage();
                        Logger.logWithTag("-------totalPage1------", totalPage + "");
                        // handed to the activity's handler, which shows the shops
                        Message msg = Message.obtain();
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
    protected void a(com.lorvono.ttwg.lithttp.core.http.b.b_2 httpError, com.lorvono.ttwg.lithttp.core.http.h.b_2 httpResponse) {
        resultActivity.showEmpty(resultActivity.getString(R.string.text_network_not_force));
    }

    @Override
    protected void a(com.lorvono.ttwg.lithttp.core.http.h.b_2 httpResponse) {
        resultActivity.openSearchAll();
    }
}
