/*
 * Handles a fix for LocationHelper. It clears the locating flag and stops the client, then stores
 * the city only when a location was delivered, so a null fix still ends the lookup.
 */
package com.lorvono.ttwg.core.social;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {

    final LocationHelper helper;

    LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        helper.locating = false;
        helper.locationClient.stop();
        if (location != null) {
            helper.setCity(location.getCity());
        }
    }
}
