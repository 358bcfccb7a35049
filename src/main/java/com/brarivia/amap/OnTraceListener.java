/*
 * Forwards AMap live trace status updates to JavaScript as "OnAMapTraceListener" events. It emits
 * through the static eventEmitter that AMapModule.start assigns before tracing begins. Each update
 * emits "sendStart" and then a map holding errorInfo and a "trceList" array of points. toJSON
 * writes corrected coordinates into the TraceLocation objects before reading them, so the emitted
 * latitude and longitude are corrected where available, while bearing, speed and time come from
 * the raw locations.
 */
package com.brarivia.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;

public class OnTraceListener implements TraceStatusListener {

    /**
     * Static, so every instance uses the emitter set by AMapModule.start.
     */
    static DeviceEventManagerModule.RCTDeviceEventEmitter  eventEmitter;


    @Override
    public void onTraceStatus(List<TraceLocation> list, List<LatLng> correctedPoints, String errorInfo) {
        eventEmitter.emit("OnAMapTraceListener","sendStart");

        if (eventEmitter != null) {
            // Payload is a map holding errorInfo and the converted point list.
            eventEmitter.emit("OnAMapTraceListener",toJSON(list, correctedPoints, errorInfo));
        }
    }


    /**
     * When present, correctedPoints overwrite the raw coordinates index by index. So
     * list must not be null, and a non-null correctedPoints must be at least as long as list.
     */
    private ReadableMap toJSON(List<TraceLocation> list, List<LatLng> correctedPoints, String errorInfo) {
        WritableMap map = Arguments.createMap();
        map.putString("errorInfo", errorInfo);
        WritableArray array = Arguments.createArray();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                WritableMap point = Arguments.createMap();
                // Index i of correctedPoints pairs with index i of list, and a null entry keeps
                // the raw point. For example, raw (30.0, 120.0) with corrected (30.001, 120.002)
                // is emitted as 30.001, 120.002. The caller's TraceLocation objects are changed in
                // place.
                if (correctedPoints != null && correctedPoints.get(i) != null) {
                    list.get(i).setLatitude(correctedPoints.get(i).latitude);
                    list.get(i).setLongitude(correctedPoints.get(i).longitude);
                }
                point.putDouble("latitude", list.get(i).getLatitude());
                point.putDouble("longitude", list.get(i).getLongitude());
                point.putDouble("bearing", list.get(i).getBearing());
                point.putDouble("speed", list.get(i).getSpeed());
                // The long timestamp is widened to a double for the bridge map.
                point.putDouble("time", list.get(i).getTime());
                array.pushMap(point);
            }
        }
        map.putArray("trceList", array);
        return map;
    }

}
