package com.lorvono.ttwg.core.social;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorvono.ttwg.base.util.Logger;

/**
 * One-off location request for a screen that owns its LocationClient. Unlike LocationHelper it
 * is not a singleton: the screen stops the client itself once its listener has the fix.
 */
public class LocationHelper2 {

    /**
     * Gets the fix. It is a BDLocationListener so the screen can unregister it from its client.
     */
    public interface LocationListener extends BDLocationListener {
    }

    /**
     * Sets the same options as LocationHelper and starts the client. The fix goes through
     * LocationCallbackAdapter, which also keeps LocationHelper's city current.
     */
    public void requestLocation(LocationClient locationClient, LocationListener listener) {
        Logger.logWithTag("AddressHelper", "requestLocation");
        locationClient.stop();
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new LocationCallbackAdapter(this, listener));
        locationClient.start();
    }
}
