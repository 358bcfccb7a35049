// Stand-in for the AMap SDK's AMapUtils.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    /** Great-circle metres, on a sphere of the earth's mean radius. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double a = Math.pow(Math.sin(Math.toRadians(to.latitude - from.latitude) / 2), 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.pow(Math.sin(Math.toRadians(to.longitude - from.longitude) / 2), 2);
        return (float) (12742000 * Math.asin(Math.sqrt(a)));
    }
}
