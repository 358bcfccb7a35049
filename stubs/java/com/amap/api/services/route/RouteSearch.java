// Stand-in for the AMap SDK's RouteSearch: AMap's servers can't be reached, so a drive route is one
// straight path, great-circle, at 10 m/s; a point out of range gives an error code and no result.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        DriveRouteResult result = null;
        if (Math.abs(from.getLatitude()) <= 90 && Math.abs(to.getLatitude()) <= 90
                && Math.abs(from.getLongitude()) <= 180 && Math.abs(to.getLongitude()) <= 180) {
            double sinLat = Math.sin(Math.toRadians(to.getLatitude() - from.getLatitude()) / 2);
            double sinLon = Math.sin(Math.toRadians(to.getLongitude() - from.getLongitude()) / 2);
            double a = sinLat * sinLat + Math.cos(Math.toRadians(from.getLatitude()))
                    * Math.cos(Math.toRadians(to.getLatitude())) * sinLon * sinLon;
            float distance = (float) (12742000 * Math.asin(Math.sqrt(a))); // earth diameter, metres
            DrivePath path = new DrivePath(Arrays.asList(from, to), distance, Math.round(distance / 10));
            result = new DriveRouteResult(from, to, Collections.singletonList(path));
        }
        DriveRouteResult answer = result;
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onDriveRouteSearched(answer, answer == null ? 1901 : 1000));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            // Mode, passed-by points, avoid polygons and avoid road are ignored in this stub.
            // AMap's DriveRouteQuery keeps each of them for the route search.
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
