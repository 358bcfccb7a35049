// Stand-in for the AMap SDK's RouteSearch: AMap's servers can't be reached, so a drive route is
// one straight path from start to end, its distance great-circle and its duration at a fixed
// speed; the answer comes on the main thread, code 1000, or an error code for a point out of range.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    private static final double METRES_PER_SECOND = 10;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        DriveRouteResult result = drive(query.fromAndTo.from, query.fromAndTo.to);
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onDriveRouteSearched(result, result == null ? 1901 : 1000));
    }

    /** One straight path from start to end, or null when a point is out of range. */
    private static DriveRouteResult drive(LatLonPoint from, LatLonPoint to) {
        for (LatLonPoint point : Arrays.asList(from, to)) {
            if (Math.abs(point.getLatitude()) > 90 || Math.abs(point.getLongitude()) > 180) {
                return null;
            }
        }
        float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        DrivePath path = new DrivePath(Arrays.asList(from, to), distance, Math.round(distance / METRES_PER_SECOND));
        return new DriveRouteResult(from, to, Collections.singletonList(path));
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
