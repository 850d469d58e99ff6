/*
 * Receives the region chosen in CityPickerDialog and writes it into AddAddressActivity's province,
 * city and town fields. The region arrives as a message with what 1586, carrying a map with
 * province, city and district keys. The three parts are shown joined in chooseAddressView, and
 * focus then moves to the detail-address input so the user can type the rest.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class AddAddressRegionHandler extends Handler {

    final AddAddressActivity activity;

    AddAddressRegionHandler(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1586) {
            @SuppressWarnings("unchecked")
            Map<String, String> region = (HashMap<String, String>) msg.obj;
            // 初始化位置信息
            activity.province = region.get("province");
            activity.city = region.get("city");
            // The picker entries "市辖区" and "县" are cleared so they add nothing to the joined text;
            // for example 北京市 + 市辖区 + 东城区 shows as 北京市东城区.
            if ("市辖区".equals(activity.city) | "县".equals(activity.city)) {
                activity.city = "";
            }
            activity.town = region.get("district");
            if ("市辖区".equals(activity.town) | "县".equals(activity.town)) {
                activity.town = "";
            }
            activity.chooseAddressView.setText(activity.province + activity.city + activity.town);
            activity.detailAddrEdit.setFocusable(true);
            activity.detailAddrEdit.setFocusableInTouchMode(true);
            activity.detailAddrEdit.requestFocus();
        }
    }
}
