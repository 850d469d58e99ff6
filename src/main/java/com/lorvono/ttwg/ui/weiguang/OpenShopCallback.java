/*
 * Handles the response to the open-shop POST sent by ShopEntryPopup.submitOpenShop. The JSON is
 * parsed with the popup's parser. A successful result moves the popup to the has-shop state,
 * closes it, records the new user type and posts the FlagEvent with true. A parse failure, a
 * negative result or a network error shows a toast and posts the same event with false.
 */
package com.lorvono.ttwg.ui.weiguang;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OpenShopResponse;
import com.lorvono.ttwg.core.EventNames.FlagEvent;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.qlq.ly.R;

class OpenShopCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {
  final ShopEntryPopup popup;
  final FlagEvent result;

  OpenShopCallback(ShopEntryPopup popup, FlagEvent result) {
    super();
    this.popup = popup;
    this.result = result;
  }

  @Override
  protected void onSuccess(String json, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
    Logger.logWithTag("OPEN_SHOP", "data-->" + json);
    OpenShopResponse openShopResponse = (OpenShopResponse) popup.jsonParser.parse(json,
      OpenShopResponse.class);
    // A null parse result counts as a failure, the same as a response reporting no success.
    if (openShopResponse != null && openShopResponse.isSuccess()) {
      ToastUtils.showToastRes(popup.context, R.string.toast_open_shop_success);
      popup.setState(ShopEntryPopup.STATE_HAS_SHOP);
      popup.dismiss();
      // Type 5 is the value jumpToShopActivity routes to MyShopActivity, so manage-shop clicks
      // after this go to the user's own shop.
      popup.shopController.updateUserType(5);
      result.setFlag(true);
      // The event instance comes from submitOpenShop. Each branch here and in onFailure posts it
      // once with its flag set.
      de.greenrobot.event.EventBus.getDefault().post(result);
    } else {
      ToastUtils.showToastRes(popup.context, R.string.toast_open_shop_fail);
      result.setFlag(false);
      de.greenrobot.event.EventBus.getDefault().post(result);
    }
  }

  @Override
  protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError httpError,
      com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
    ToastUtils.showToastRes(popup.context, R.string.text_network_not_force);
    result.setFlag(false);
    de.greenrobot.event.EventBus.getDefault().post(result);
  }

  /**
   * Hides the progress indicator that submitOpenShop showed. This casts the popup's context, so
   * that context must be a BaseActivity2.
   */
  @Override
  protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
    ((BaseActivity2) popup.context).hideProgress();
  }

}
