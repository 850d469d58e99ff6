/*
 * Handles the response to the shop-summary request sent by ShopEntryPopup.requestShopManageInfo.
 * It parses the JSON with the popup's parser and fills the has-shop views. onFinish switches the
 * placeholder layout back to the has-shop layout.
 */
package com.lorvono.ttwg.ui.weiguang;

import android.view.View;

import com.lorvono.ttwg.bean.response.GetShopManageInfoResponse;
import com.lorvono.ttwg.bean.response.ShopManageInfo;

class ShopManageInfoCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {
  final ShopEntryPopup popup;

  ShopManageInfoCallback(ShopEntryPopup popup) {
    super();
    this.popup = popup;
  }

  @Override
  protected void onSuccess(String content, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
    // Both the HTTP status and the parsed success flag must pass. Otherwise the views keep their
    // earlier values.
    if (response.isSuccessful()) {
      GetShopManageInfoResponse getShopManageInfoResponse =
        (GetShopManageInfoResponse) popup.jsonParser.parse(content,
          GetShopManageInfoResponse.class);

      if (getShopManageInfoResponse != null && getShopManageInfoResponse.isSuccess()) {
        ShopManageInfo shopManageInfo = getShopManageInfoResponse.getData();
        popup.showShopManageInfo(shopManageInfo);
      }
    }
  }

  /**
   * Failures show no message here.
   */
  @Override
  protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError httpError,
      com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {

  }

  @Override
  protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
    // Reverses the toggle made in requestShopManageInfo whether or not onSuccess filled in the
    // views.
    popup.unknownLayout.setVisibility(View.GONE);
    popup.hasShopLayout.setVisibility(View.VISIBLE);
  }
}
