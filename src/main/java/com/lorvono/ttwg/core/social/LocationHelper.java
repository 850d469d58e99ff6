/*
 * Runs a one-shot city lookup with the location library and caches the city in a singleton. locate
 * starts a new LocationClient unless a lookup is already running. LocationReceiver then clears the
 * locating flag, stops the client and stores the city, which getCity returns. locate must run
 * before getCity, because getCity uses the client that locate creates.
 */
package com.lorvono.ttwg.core.social;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorvono.ttwg.base.util.Logger;

public class LocationHelper {

    private static LocationHelper instance;

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Set before the client starts and cleared by LocationReceiver on the first callback, so any
     * locate call in between does nothing.
     */
    boolean locating;

    LocationClient locationClient;

    public void locate(Context context) {
        if (locating) {
            return;
        }

        startLocating(context);
    }

    private void startLocating(Context context) {
        Logger.logWithTag("AddressHelper", "locating");

        locating = true;

        locationClient = new LocationClient(context);
        locationClient.stop();
        LocationClientOption option = new LocationClientOption();
        // Requests high-accuracy mode, bd09ll coordinates and address details; the address details
        // are what supply the city.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    private BDLocationListener locationListener = new LocationReceiver(this);

    private String city;

    public String getCity() {
        // Once a city is known, reading it also detaches the listener and stops the client, which
        // ends any further updates.
        if (!TextUtils.isEmpty(city)) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }

        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
