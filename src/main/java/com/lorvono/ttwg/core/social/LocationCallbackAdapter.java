/*
 * Adapts a location-library listener to a LocationHelper2 listener. Each fix first stores its city
 * in the LocationHelper singleton and logs the location details. It then forwards the raw
 * BDLocation to the callback, if one was given.
 */
package com.lorvono.ttwg.core.social;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lorvono.ttwg.base.util.Logger;

class LocationCallbackAdapter implements BDLocationListener {

    final LocationHelper2 owner;

    final LocationHelper2.LocationListener callback;

    LocationCallbackAdapter(LocationHelper2 owner, LocationHelper2.LocationListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        String address = bdLocation.getAddrStr();
        // Writing to the shared singleton lets LocationHelper.getCity return this city, even
        // though this listener serves LocationHelper2.
        LocationHelper.getInstance().setCity(bdLocation.getCity());
        Logger.log("---返回值-----" + bdLocation.getLocType() + "address-" + address + "-city-"
                + bdLocation.getCity() + "-bdLocation.getAddress()-" + bdLocation.getAddress());
        if (callback != null) {
            callback.onReceiveLocation(bdLocation);
        }
    }
}
