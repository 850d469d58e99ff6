package com.lorvono.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorvono.comm.DeviceUtil;

/** Finds the device's location once and tells it to a LocationCallback; client.stop() ends it. */
public class LocationHelper implements BDLocationListener {
	public LocationClient client;
	private final LocationCallback callback;

	public LocationHelper(Context context, LocationCallback callback) {
		this.callback = callback;
		client = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(this);
	}

	public void start() {
		client.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		client.stop();
		DeviceUtil.locationStopped = true;
		callback.completeLocation(location);
	}
}
