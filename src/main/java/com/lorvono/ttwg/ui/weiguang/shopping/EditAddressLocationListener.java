package com.lorvono.ttwg.ui.weiguang.shopping;

import com.baidu.location.BDLocation;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.social.LocationHelper2;
import com.qlq.ly.R;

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
            String detailAddress = location.getAddrStr();
            // The detail text skips the three names plus two characters. For example, names of 3,
            // 3 and 3 characters start it at index 11.
            int detailStartIndex = 2;
            detailAddress = detailAddress.substring(detailStartIndex + activity.cityId.length() + activity.provinceId.length() + activity.townId.length(),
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
