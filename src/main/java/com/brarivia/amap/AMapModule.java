/*
 * Exposes AMap trace correction, geocoding and driving route search to JavaScript under the module
 * name "AMapUtils". resetTrace turns a JS array of points into TraceLocation objects through Utils
 * and submits a trace query with this module as the listener; onFinished then resolves the stored
 * promise with the corrected points. start creates the device event emitter once, shares it with
 * OnTraceListener through that class's static field, and starts live tracing whose updates reach
 * JavaScript as "OnAMapTraceListener" events; stop ends tracing. getGeocode and getPath put their
 * promise in a static field of OnGeocodeListener or OnGetPathListener before an asynchronous
 * search, so a later call replaces the stored promise.
 */
package com.brarivia.amap;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;

public class AMapModule extends ReactContextBaseJavaModule implements TraceStatusListener, TraceListener {


    /**
     * Set on the first start call and kept afterwards; being non-null means traceListener has
     * already been created.
     */
    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

    //轨迹纠偏类
    private LBSTraceClient lbsTraceClient;

    //地址解析
    private GeocodeSearch geocoderSearch;

    //路径规划
    private RouteSearch routeSearch;

    private ReactApplicationContext reactContext;

    /**
     * Created together with eventEmitter, so repeated start calls reuse this same listener
     * instance.
     */
    private OnTraceListener traceListener;

    /**
     * Promise of the latest resetTrace query. A new query replaces it, and onFinished or
     * onRequestFailed settles whichever promise is stored at that time.
     */
    private Promise pathPromise;

    //构造
    public AMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    //重置轨迹
    @ReactMethod
    public void resetTrace(ReadableArray array, Promise promise) {
        // Missing or empty input resolves at once with an empty array, stores no promise and runs
        // no trace query.
        if (array == null || array.size() == 0) {
            promise.resolve(Arguments.createArray());
            return;
        }
        // Stored before the query so the asynchronous onFinished or onRequestFailed can settle it.
        pathPromise = promise;
        // Takes the client from getInstance rather than the lbsTraceClient field, so a trace query
        // does not depend on start having run first.
        LBSTraceClient mTraceClient = LBSTraceClient.getInstance(reactContext);
        List<TraceLocation> mTracePoints =  Utils.parseTraceLocationList(array);
        Log.i("TEST",mTracePoints.size() + "");
        // This module is the TraceListener here, so progress and results come back through
        // onTraceProcessing, onFinished and onRequestFailed below.
        mTraceClient.queryProcessedTrace(0,mTracePoints,1,this);

    }

    //start
    @ReactMethod
    public void start() {
        if (eventEmitter == null) {
            eventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            // Has to be assigned before startTrace, because OnTraceListener.onTraceStatus emits
            // through this static field.
            OnTraceListener.eventEmitter = eventEmitter;
            traceListener = new OnTraceListener();
        }
        lbsTraceClient = LBSTraceClient.getInstance(reactContext);
        eventEmitter.emit("OnAMapTraceListener","start1");
        eventEmitter.emit("OnAMapTraceListener","start2");
        // Live status updates go to traceListener, not to this module's own onTraceStatus.
        lbsTraceClient.startTrace(traceListener);
    }

    @ReactMethod
    public void stop() {
        // Calling stop before any start does nothing.
        if (lbsTraceClient != null) {
            lbsTraceClient.stopTrace();
        }
    }

    //地理编码 根据地址获取坐标
    @ReactMethod
    public void getGeocode(String address, Promise promise) {
        // OnGeocodeListener settles and then clears this shared promise when the search result
        // arrives.
        OnGeocodeListener.mPromise = promise;
        // The search object and its listener are created on the first call and reused afterwards.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(reactContext);
            geocoderSearch.setOnGeocodeSearchListener(new OnGeocodeListener());
        }
        GeocodeQuery query = new GeocodeQuery(address,"");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    //路径规划
    @ReactMethod
    public void getPath(ReadableMap map, Promise promise) {
        if (routeSearch == null) {
            routeSearch = new RouteSearch(reactContext);
            routeSearch.setRouteSearchListener(new OnGetPathListener());
        }
        OnGetPathListener.mPromise = promise;
        // All four keys are read as doubles, so the map must carry originLatitude,
        // originLongitude, destinationLatitude and destinationLongitude.
        LatLonPoint mStartPoint = new LatLonPoint(map.getDouble("originLatitude"),map.getDouble("originLongitude"));
        LatLonPoint mEndPoint = new LatLonPoint(map.getDouble("destinationLatitude"),map.getDouble("destinationLongitude"));

        RouteSearch.FromAndTo fromAndTo =  new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo,
                0,
                null,null,""
        );
        // The result arrives in OnGetPathListener.onDriveRouteSearched, which settles the promise
        // stored above.
        routeSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询
    }

    //轨迹回调
    @Override
    public void onTraceStatus(List<TraceLocation> list, List<LatLng> correctedPoints, String errorInfo) {
        // Only logs; live tracing is started with traceListener, so events are emitted from
        // OnTraceListener instead.
        Log.i("Test","哈哈哈哈");
    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        // The line ID is passed to JavaScript as the rejection code.
        pathPromise.reject(lineID+"",errorInfo);
    }

    /**
     * Intermediate progress of a resetTrace query is only logged; the promise is settled in
     * onFinished.
     */
    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {

            Log.i("TEST", "111" +":" + list.size());


    }

    /**
     * Each corrected point becomes one latitude/longitude map, kept in order; for example two
     * points give [{latitude, longitude}, {latitude, longitude}]. Resolves whichever promise is
     * stored at this moment.
     */
    @Override
    public void onFinished(int i, List<LatLng> list, int i1, int i2) {

        WritableArray array = Arguments.createArray();
        for (int j = 0; j < list.size(); j++) {
            WritableMap map = Arguments.createMap();
            LatLng latLng = list.get(j);
            map.putDouble("latitude",latLng.latitude);
            map.putDouble("longitude", latLng.longitude);
            array.pushMap(map);
        }
        pathPromise.resolve(array);
    }

    @Override
    public String getName() {
        return "AMapUtils";
    }


}
