package com.lorvono.ttwg.ui.weiguang.shopping;

import com.baidu.location.BDLocation;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.social.LocationHelper2;
import com.qlq.ly.R;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Fills EditAddressActivity's region and detail fields from one location fix.
 */
class EditAddressLocationListener implements LocationHelper2.LocationListener {

    final EditAddressActivity activity;

    EditAddressLocationListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        int errorCode = location.getLocType();
        // Only a network-located fix fills the fields. Each branch hides loading itself.
        if (BDLocation.TypeNetWorkLocation == errorCode) {
            // 获取位置信息
            // 通过控件显示结果
            activity.provinceId = location.getProvince();
            activity.cityId = location.getCity();
            activity.townId = location.getDistrict();
            String detailAddress = location.getAddrStr() == null ? "" : location.getAddrStr();
            // The detail text is what remains after the province, city and district names plus
            // two more characters. For example, three 3-character names skip 2 + 9 = 11
            // characters. A name that the text lacks counts 0, a name given twice (a city named
            // like its province) counts once, and the start stays within the text.
            int detailStartIndex = 2;
            for (String part : new LinkedHashSet<String>(Arrays.asList(activity.provinceId, activity.cityId, activity.townId))) {
                if (part != null && detailAddress.contains(part)) {
                    detailStartIndex += part.length();
                }
            }
            detailAddress = detailAddress.substring(Math.min(detailStartIndex, detailAddress.length()),
                    detailAddress.length());
            activity.zoneView.setText(activity.provinceId + activity.cityId
                    + activity.townId);
            activity.detailInput.setText(detailAddress);
            activity.hideLoading();
        } else {
            // Code 63 shows the network toast. Every other code shows the generic one.
            if (63 == errorCode) {
                ToastUtils.showToastRes(activity, R.string.network_unusual);
                activity.hideLoading();
            } else {
                ToastUtils.showToastRes(activity, R.string.cannot_get_location);
                activity.hideLoading();
            }
        }
        //关闭定位
        activity.locationClient.stop();
    }
}
