/*
 * Converts the JS array of point maps passed to AMapModule.resetTrace into TraceLocation objects
 * in the same order. Each map must supply latitude, longitude, speed and time, while bearing is
 * optional. A null array yields an empty list.
 */
package com.brarivia.amap;

import com.amap.api.trace.TraceLocation;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static List<TraceLocation> parseTraceLocationList(ReadableArray array) {
        List<TraceLocation> locationList = new ArrayList<>();
        if (array == null) return locationList;
        for (int i = 0; i < array.size(); i++) {
            TraceLocation location = new TraceLocation();
            ReadableMap map = array.getMap(i);
            // Without this key, bearing keeps the TraceLocation default.
            if (map.hasKey("bearing")) {
                location.setBearing((float)map.getDouble("bearing"));
            }
            location.setLatitude(map.getDouble("latitude"));
            location.setLongitude(map.getDouble("longitude"));
            // Speed is narrowed to float and time truncated to long, so a time of 1234.9 becomes
            // 1234.
            location.setSpeed((float)map.getDouble("speed"));
            location.setTime((long) map.getDouble("time"));
            locationList.add(location);
        }
        return locationList;
    }
}
