/*
 * Handles the shop query for MicroShoppingFragment: a successful response with data shows the shop
 * and posts a FlagEvent with flag true, and anything else puts the fragment into the no-shop
 * state. When a login from the shop popup is pending, a missing shop makes the popup submit
 * opening one.
 */
package com.lorvono.ttwg.ui.weiguang;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.ShopResponse;
import com.lorvono.ttwg.core.EventNames.FlagEvent;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

import de.greenrobot.event.EventBus;

class ShopQueryCallback extends HttpResponseCallback<String> {

    MicroShoppingFragment fragment;

    ShopQueryCallback(MicroShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.logWithTag("QUERY_SHOP", "Shop data-->" + data);
        ShopResponse shopResponse = (ShopResponse) fragment.productJsonCodec.fromJson(data, ShopResponse.class);
        if (shopResponse != null && shopResponse.getData() != null && shopResponse.isSuccess()) {
            fragment.showShop(shopResponse.getData());
            FlagEvent event = new FlagEvent();
            event.setFlag(true);
            EventBus.getDefault().post(event);
        } else {
            // After a type-4 login with no existing shop, the popup submits the open-shop request
            // and the flag is cleared so it fires once.
            if (fragment.openShopAfterLogin) {
                fragment.shopPopup.submitOpenShop();
                fragment.openShopAfterLogin = false;
            } else {
                fragment.shopPopup.setState(ShopEntryPopup.STATE_NO_SHOP);
            }
            // Runs on both branches; it also sets the popup to STATE_NO_SHOP and clears the
            // fragment's shop.
            fragment.showNoShop();
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // A failed request is treated the same as having no shop.
        fragment.showNoShop();
    }

    @Override
    protected void onFinish(HttpResponse response) {
        if (fragment.refreshList.isRefreshing()) {
            fragment.refreshList.onRefreshComplete();
        }
        fragment.getBaseActivity().hideLoading();
    }
}
