// Stand-in for the Baidu location SDK's LocationClient: the device's location. There is no fix
// unless a test sets one with setTestLocation: start() hands the registered listeners, on the
// main thread, the test's location or else a location of type TypeCriteriaException (no fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * For tests: the location every client reports from now on (null: no fix).
     */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public BDLocation getLastKnownLocation() {
        return testLocation;
    }

    public synchronized void start() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    public synchronized void stop() {
        started = false;
    }

    private void deliver() {
        List<BDLocationListener> targets;
        synchronized (this) {
            if (!started) {
                return;
            }
            targets = new ArrayList<>(listeners);
        }
        BDLocation location = testLocation != null ? testLocation : BDLocation.noFix();
        for (BDLocationListener listener : targets) {
            listener.onReceiveLocation(location);
        }
    }
}
