package com.lorvono.ttwg.ui.weiguang.shopping;

import com.baidu.location.BDLocation;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.social.LocationHelper2;
import com.qlq.ly.R;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Fills AddAddressActivity's region and detail fields from one location fix.
 */
class AddAddressLocationListener implements LocationHelper2.LocationListener {

    final AddAddressActivity activity;

    AddAddressLocationListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        //关闭定位
        activity.locationClient.stop();
        // The client is stopped and loading hidden before any result is checked, so every outcome
        // below leaves location off.
        activity.hideLoading();

        if (location == null) {
            ToastUtils.showToastRes(activity, R.string.cannot_get_location);
        } else {
            int errorCode = location.getLocType();
            // Only a network-located fix fills the fields. Every other type only shows a toast.
            if (BDLocation.TypeNetWorkLocation == errorCode) {
                // 获取位置信息
                // 通过控件显示结果
                activity.province = location.getProvince();
                activity.city = location.getCity();
                activity.town = location.getDistrict();
                String detailAddress = location.getAddrStr() == null ? "" : location.getAddrStr();
                // The detail text is what remains after the province, city and district names plus
                // two more characters. For example, three 3-character names skip 2 + 9 = 11
                // characters. A name that the text lacks counts 0, a name given twice (a city named
                // like its province) counts once, and the start stays within the text.
                int detailStartIndex = 2;
                for (String part : new LinkedHashSet<String>(Arrays.asList(activity.province, activity.city, activity.town))) {
                    if (part != null && detailAddress.contains(part)) {
                        detailStartIndex += part.length();
                    }
                }
                detailAddress = detailAddress.substring(Math.min(detailStartIndex, detailAddress.length()),
                        detailAddress.length());
                activity.chooseAddressView.setText(activity.province + activity.city + activity.town);
                activity.detailAddrEdit.setText(detailAddress);
            } else {
                // Code 63 shows the network toast. Every other code shows the generic one.
                if (63 == errorCode) {
                    ToastUtils.showToastRes(activity, R.string.network_unusual);
                } else {
                    ToastUtils.showToastRes(activity, R.string.cannot_get_location);
                }
            }
        }
    }
}
