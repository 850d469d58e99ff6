/*
 * Takes the region chosen in CityPickerDialog, sent as a message with what 1586 and a map with
 * province, city and district keys. It stores the region in EditAddressActivity's provinceId,
 * cityId and townId fields and shows the three joined in zoneView. Unlike the add-address handler,
 * it leaves focus where it is.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class EditAddressRegionHandler extends Handler {
    final EditAddressActivity activity;

    EditAddressRegionHandler(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1586) {
            @SuppressWarnings("unchecked")
            Map<String, String> region = (HashMap<String, String>) msg.obj;
            // 初始化位置信息
            activity.provinceId = region.get("province");
            activity.cityId = region.get("city");
            // The picker entries "市辖区" and "县" are cleared so they add nothing to the joined zone
            // text.
            if ("市辖区".equals(activity.cityId) | "县".equals(activity.cityId)) {
                activity.cityId = "";
            }
            activity.townId = region.get("district");
            if ("市辖区".equals(activity.townId) | "县".equals(activity.townId)) {
                activity.townId = "";
            }
            activity.zoneView.setText(activity.provinceId + activity.cityId + activity.townId);
        }
    }
}
