package com.lorvono.ttwg.ui.weiguang;

import android.view.View;

import com.lorvono.ttwg.bean.response.GetShopManageInfoResponse;
import com.lorvono.ttwg.bean.response.ShopManageInfo;

class ShopManageInfoCallback extends com.lorvono.ttwg.lithttp.core.http.h.a.c_2<String> {
  final ShopEntryPopup popup;

  ShopManageInfoCallback(ShopEntryPopup popup) {
    super();
    this.popup = popup;
  }

  @Override
  protected void a(String content, com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {
    if (response.r()) {
      GetShopManageInfoResponse getShopManageInfoResponse =
        (GetShopManageInfoResponse) popup.jsonParser.parse(content,
          GetShopManageInfoResponse.class);

      if (getShopManageInfoResponse != null && getShopManageInfoResponse.isSuccess()) {
        ShopManageInfo shopManageInfo = getShopManageInfoResponse.getData();
        popup.showShopManageInfo(shopManageInfo);
      }
    }
  }

  @Override
  protected void a(com.lorvono.ttwg.lithttp.core.http.b.b_2 httpError,
      com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {

  }

  @Override
  protected void a(com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {
    popup.unknownLayout.setVisibility(View.GONE);
    popup.hasShopLayout.setVisibility(View.VISIBLE);
  }
}
