/*
 * Converts AMap driving route results into a JS object and settles the promise that
 * AMapModule.getPath put in the static mPromise. For a success code with at least one path it
 * resolves {origin, destination, path}, where path holds one entry per candidate route with its
 * polyline as latitude/longitude maps plus distance and duration. Otherwise it rejects with an
 * empty code and the message "暂无路径". coverPath and coverItemPath do the nested conversion. The
 * bus, ride and walk callbacks do nothing, since AMapModule issues only driving queries.
 */
package com.brarivia.amap;

import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

public class OnGetPathListener implements RouteSearch.OnRouteSearchListener  {

    /**
     * Shared by all instances; set by AMapModule.getPath before each query and cleared here after
     * settling.
     */
    static Promise mPromise;


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Logs the number of candidate paths, or 0 when the result or its path list is missing.
        Log.i("test","size:"  + (driveRouteResult != null && driveRouteResult.getPaths() != null
                ? driveRouteResult.getPaths().size() : 0) + "");
        if (rCode == 1000) {

            if (driveRouteResult != null && driveRouteResult.getPaths() != null
                    && driveRouteResult.getPaths().size() > 0) {
                WritableMap result = Arguments.createMap();
                WritableMap originMap = Arguments.createMap();
                WritableMap targetMap = Arguments.createMap();
                // Origin and destination come from the result's start and target positions, not
                // from the request's input values.
                originMap.putDouble("latitude", driveRouteResult.getStartPos().getLatitude());
                originMap.putDouble("longitude", driveRouteResult.getStartPos().getLongitude());
                targetMap.putDouble("latitude", driveRouteResult.getTargetPos().getLatitude());
                targetMap.putDouble("longitude", driveRouteResult.getTargetPos().getLongitude());
                result.putMap("origin", originMap);
                result.putMap("destination", targetMap);

                // For example, two candidate routes give path: [{path: [...], distance, duration},
                // {path: [...], distance, duration}].
                result.putArray("path", coverPath(driveRouteResult.getPaths()));
                mPromise.resolve(result);

                // Cleared after resolving, so this listener settles each stored promise at most
                // once.
                mPromise = null;
                return;
            }
        }
        // Reached for a non-success code or when no paths were returned.
        mPromise.reject("","暂无路径");
        mPromise = null;
    }

    /**
     * Returns an empty array for null or empty input; otherwise one map per DrivePath, in input
     * order.
     */
    public WritableArray coverPath(List<DrivePath> paths) {
        WritableArray array = Arguments.createArray();
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                WritableMap mapItem = Arguments.createMap();
                mapItem.putArray("path",coverItemPath(paths.get(i).getPolyline()));
                // Distance and duration are passed through as doubles with no unit conversion.
                mapItem.putDouble("distance", paths.get(i).getDistance());
                mapItem.putDouble("duration", paths.get(i).getDuration());
                array.pushMap(mapItem);
            }
        }

        return array;
    }

    /**
     * Converts a polyline point by point and keeps its order; null or empty input gives an empty
     * array.
     */
    public WritableArray coverItemPath(List<LatLonPoint> paths) {
        WritableArray array = Arguments.createArray();
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                WritableMap mapItem = Arguments.createMap();
                mapItem.putDouble("latitude", paths.get(i).getLatitude());
                mapItem.putDouble("longitude", paths.get(i).getLongitude());
                array.pushMap(mapItem);
            }
        }
        return array;
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }
}
