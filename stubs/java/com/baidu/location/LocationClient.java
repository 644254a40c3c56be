/*
 * Stand-in for the Baidu location SDK's LocationClient (network / GPS location through Baidu's
 * servers; host service, not rebuilt). There is no Baidu service here: start() hands the
 * registered listeners the device's last known location (LocationManager), or, with none, a
 * failed fix (type 62, no location).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            last = null;
        }
        final BDLocation fix = new BDLocation(last);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; started && i < listeners.size(); i++) {
                    listeners.get(i).onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
