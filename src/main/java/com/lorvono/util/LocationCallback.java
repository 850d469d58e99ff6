package com.lorvono.util;

import com.baidu.location.BDLocation;

/** Told the device's location once LocationHelper has it. */
public interface LocationCallback {
	void completeLocation(BDLocation location);
}
