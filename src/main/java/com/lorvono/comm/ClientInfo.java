package com.lorvono.comm;

import android.content.Context;

/** Names this installation to the payment API. */
public class ClientInfo {
	/** The device's id. */
	public static String getClientId(Context context) {
		return DeviceUtil.getDeviceId(context);
	}
}
