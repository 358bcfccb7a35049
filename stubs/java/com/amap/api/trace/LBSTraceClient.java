// Stand-in for the AMap SDK's LBSTraceClient: AMap's servers can't be reached, so a corrected trace
// is the given points themselves, and the live trace reports the fixes of Android's LocationManager.
package com.amap.api.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private static LBSTraceClient instance;

    private final Context context;
    private final List<TraceLocation> traced = new ArrayList<>();
    private final LocationListener locationListener = this::onLocationChanged;
    private TraceStatusListener statusListener;

    private LBSTraceClient(Context context) {
        this.context = context;
    }

    /** One client for each application. */
    public static LBSTraceClient getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LBSTraceClient(context.getApplicationContext());
        }
        return instance;
    }

    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int type, TraceListener listener) {
        List<LatLng> points = new ArrayList<>();
        float distance = 0;
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
            if (points.size() > 1) {
                distance += AMapUtils.calculateLineDistance(points.get(points.size() - 2), points.get(points.size() - 1));
            }
        }
        int metres = Math.round(distance);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (points.size() < 2) {
                listener.onRequestFailed(lineID, "至少需要两个轨迹点");
            } else {
                listener.onFinished(lineID, points, metres, 0);
            }
        });
    }

    public void startTrace(TraceStatusListener listener) {
        statusListener = listener;
        traced.clear();
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener, Looper.getMainLooper());
    }

    public void stopTrace() {
        locationManager().removeUpdates(locationListener);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void onLocationChanged(Location fix) {
        TraceLocation location = new TraceLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setSpeed(fix.getSpeed());
        location.setBearing(fix.getBearing());
        location.setTime(fix.getTime());
        traced.add(location);
        statusListener.onTraceStatus(new ArrayList<>(traced), null, "");
    }
}
