// Stand-in for the AMap SDK's LBSTraceClient: AMap's servers can't be reached, so trace correction
// gives back the points, and the live trace reports the fixes of Android's LocationManager.
package com.amap.api.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private static LBSTraceClient instance;

    private final LocationManager locationManager;
    private final List<TraceLocation> traced = new ArrayList<>();
    private final LocationListener locationListener = this::onLocationChanged;
    private TraceStatusListener statusListener;

    private LBSTraceClient(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /** One client for each application. */
    public static LBSTraceClient getInstance(Context context) {
        Object locationManager = context.getSystemService(Context.LOCATION_SERVICE);
        if (instance == null || instance.locationManager != locationManager) {
            instance = new LBSTraceClient((LocationManager) locationManager);
        }
        return instance;
    }

    /** The corrected points are the given ones; no distance or waiting time is measured. */
    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int type, TraceListener listener) {
        List<LatLng> points = new ArrayList<>();
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (points.size() < 2) {
                listener.onRequestFailed(lineID, "至少需要两个轨迹点");
            } else {
                listener.onFinished(lineID, points, 0, 0);
            }
        });
    }

    public void startTrace(TraceStatusListener listener) {
        statusListener = listener;
        traced.clear();
        // Only the GPS provider is used, with zero interval and zero distance, so every fix it
        // delivers is reported.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
    }

    public void stopTrace() {
        locationManager.removeUpdates(locationListener);
    }

    private void onLocationChanged(Location fix) {
        TraceLocation location = new TraceLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setSpeed(fix.getSpeed());
        location.setBearing(fix.getBearing());
        location.setTime(fix.getTime());
        traced.add(location);
        // Corrected points are always null and the error text is always blank here. AMap's client
        // reports its corrected points through this callback.
        statusListener.onTraceStatus(new ArrayList<>(traced), null, "");
    }
}
