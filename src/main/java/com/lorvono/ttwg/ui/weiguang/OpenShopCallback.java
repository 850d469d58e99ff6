package com.lorvono.ttwg.ui.weiguang;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OpenShopResponse;
import com.lorvono.ttwg.core.FlagEvent;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.qlq.ly.R;

class OpenShopCallback extends com.lorvono.ttwg.lithttp.core.http.h.a.c_2<String> {
  final ShopEntryPopup popup;
  final FlagEvent result;

  OpenShopCallback(ShopEntryPopup popup, FlagEvent result) {
    super();
    this.popup = popup;
    this.result = result;
  }

  @Override
  protected void a(String json, com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {
    Logger.logWithTag("OPEN_SHOP", "data-->" + json);
    OpenShopResponse openShopResponse = (OpenShopResponse) popup.jsonParser.parse(json,
      OpenShopResponse.class);
    if (openShopResponse != null && openShopResponse.isSuccess()) {
      ToastUtils.showToastRes(popup.context, R.string.toast_open_shop_success);
      popup.setState(ShopEntryPopup.STATE_HAS_SHOP);
      popup.dismiss();
      popup.shopController.updateUserType(5);
      result.setFlag(true);
      b.a.a.c_2.a().d(result);
    } else {
      ToastUtils.showToastRes(popup.context, R.string.toast_open_shop_fail);
      result.setFlag(false);
      b.a.a.c_2.a().d(result);
    }
  }

  @Override
  protected void a(com.lorvono.ttwg.lithttp.core.http.b.b_2 httpError,
      com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {
    ToastUtils.showToastRes(popup.context, R.string.text_network_not_force);
    result.setFlag(false);
    b.a.a.c_2.a().d(result);
  }

  @Override
  protected void a(com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {
    ((BaseActivity2) popup.context).hideProgress();
  }

}
