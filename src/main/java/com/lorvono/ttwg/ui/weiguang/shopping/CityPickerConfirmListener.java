/*
 * Confirms the city-picker selection by first closing the dialog. It then posts the chosen
 * province, city and district to the dialog's callbackHandler, as a map inside a message with what
 * 1586. The address region handlers read the message by that same code and the same map keys.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.os.Message;
import android.view.View;

import com.lorvono.ttwg.base.util.Logger;

import java.util.HashMap;
import java.util.Map;

class CityPickerConfirmListener implements View.OnClickListener {
    final CityPickerDialog dialog;

    CityPickerConfirmListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Logger.logWithTag("-city-", dialog.cityPicker.getCity_string() + dialog.cityPicker.getProvince() + "-shi-" + dialog.cityPicker.getCity() + "-qu-" + dialog.cityPicker.getDistrict());
        dialog.dismiss();
        // 给父页面地址区域填充地址信息
        Message msg = Message.obtain();
        // This value must match the one checked in the receiving handler's handleMessage, or the
        // message is ignored there.
        msg.what = 1586;
        Map<String, String> region = new HashMap<>();
        region.put("province", dialog.cityPicker.getProvince());
        region.put("city", dialog.cityPicker.getCity());
        region.put("district", dialog.cityPicker.getDistrict());
        msg.obj = region;
        dialog.callbackHandler.sendMessage(msg);
    }
}
