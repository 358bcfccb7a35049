/*
 * Launches MainActivity and calls its AMapUtils module's geocode, route, trace-correction and
 * live-trace methods, whose AMap classes answer locally through Handler posts to the main looper.
 * Each call is therefore followed by settle, which idles that looper and then expects exactly one
 * resolve or reject in the settled list that the promise fills. A rejection is recorded as its
 * code and message joined by a colon. The live-trace test reads the events kept by the context's
 * recording emitter instead of a promise.
 */
package com.brarivia.amap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.trace.TraceLocation;
import com.brarivia.MainActivity;
import com.facebook.react.bridge.*;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AMapModuleTest {

    /**
     * A millisecond time past int range with a non-zero last digit. A cast to int or float would
     * change it, because a float near this size is spaced 131072 apart.
     */
    private static final long TIME = 1765843200123L;

    private ReactApplicationContext reactContext;
    private AMapModule module;
    /**
     * Every resolve and reject lands here in call order. JUnit makes a new test instance for each
     * test, so the list starts empty every time.
     */
    private final List<Object> settled = new ArrayList<>();
    private final Promise promise = new Promise() {
        public void resolve(Object value) { settled.add(value); }
        public void reject(String code, String message) { settled.add(code + ":" + message); }
    };

    @Before
    public void startApp() {
        // Each test builds a fresh activity, so the module, its React context and the emitter's
        // event list are new every time.
        reactContext = Robolectric.buildActivity(MainActivity.class).setup().get().getReactApplicationContext();
        module = (AMapModule) reactContext.getNativeModule("AMapUtils");
    }

    /**
     * Removing the value leaves the list empty, so later calls can reuse the same promise. A
     * missing or doubled settlement fails the size check.
     */
    private Object settle() {
        idle();
        assertEquals(1, settled.size());
        return settled.remove(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Points are numbered from 1. For example, trace(3) has latitudes 31, 32, 33, longitudes 121,
     * 122, 123 and speeds 1 to 3, all at TIME, while trace(0) is an empty array.
     */
    private static WritableArray trace(int points) {
        WritableArray trace = Arguments.createArray();
        for (int i = 1; i <= points; i++) {
            WritableMap point = Arguments.createMap();
            point.putDouble("latitude", 30 + i);
            point.putDouble("longitude", 120 + i);
            point.putDouble("speed", i);
            point.putDouble("time", TIME);
            trace.pushMap(point);
        }
        return trace;
    }

    @Test
    public void getGeocode() {
        module.getGeocode("广州市海珠区广州塔", promise);
        // The query text contains 广州塔, so the geocode table yields that one row. The expected
        // address is the query text itself, and the coordinates are the row's.
        ReadableMap place = (ReadableMap) settle();
        assertEquals("广东省 广州市 海珠区 广州市海珠区广州塔", place.getString("province") + " "
                + place.getString("city") + " " + place.getString("district") + " " + place.getString("address"));
        assertEquals(23.106414, place.getDouble("latitude"), 0);
        assertEquals(113.324553, place.getDouble("longitude"), 0);
        // Neither text contains a table name (the empty one contains none), so the address list
        // comes back empty and the test expects a rejection with message 地址错误.
        for (String address : new String[] {"月球", ""}) {
            module.getGeocode(address, promise);
            assertEquals(":地址错误", settle());
        }
    }

    @Test
    public void getPath() {
        WritableMap query = Arguments.createMap();
        for (String key : new String[] {"originLatitude", "originLongitude", "destinationLatitude"}) {
            query.putDouble(key, 0);
        }
        // The route runs from (0, 0) to (0, 1), one degree of longitude on the equator. The
        // distance is 12742000 × asin(sin 0.5°) ≈ 111195 m, and at 10 m/s the duration is
        // round(11119.49) = 11119 s.
        query.putDouble("destinationLongitude", 1);
        module.getPath(query, promise);
        ReadableMap route = (ReadableMap) settle();
        assertEquals(1, route.getMap("destination").getDouble("longitude"), 0);
        // The inner path list is the polyline, origin then destination, so its second point has
        // longitude 1.
        ReadableMap path = route.getArray("path").getMap(0);
        assertEquals(1, path.getArray("path").getMap(1).getDouble("longitude"), 0);
        assertEquals(111195, path.getDouble("distance"), 1);
        assertEquals(11119, path.getDouble("duration"), 1);
        // Latitude 91 fails the range check, so the search posts no result with an error code, and
        // the test expects a rejection with message 暂无路径.
        query.putDouble("originLatitude", 91);
        module.getPath(query, promise);
        assertEquals(":暂无路径", settle());
    }

    @Test
    public void resetTrace() {
        module.resetTrace(trace(3), promise);
        ReadableArray corrected = (ReadableArray) settle();
        assertEquals(3, corrected.size());
        // The third corrected point keeps longitude 123, so the order of the input points is
        // preserved.
        assertEquals(123, corrected.getMap(2).getDouble("longitude"), 0);
        // An empty trace is expected to resolve to an empty array, even though the trace client
        // rejects any list of fewer than two points.
        module.resetTrace(trace(0), promise);
        assertEquals(0, ((ReadableArray) settle()).size());
        // A single point reaches the trace client's two-point check and comes back as a rejection
        // carrying that client's message.
        module.resetTrace(trace(1), promise);
        assertEquals("0:至少需要两个轨迹点", settle());
    }

    @Test
    public void parseTraceLocationListKeepsTimeWholeAndBearingWhereGiven() {
        // The cast to WritableMap works because these arrays hold writable maps. Only the first
        // point gets a bearing, so the second, which lacks the key, is expected to read as 0.
        WritableArray trace = trace(2);
        ((WritableMap) trace.getMap(0)).putDouble("bearing", 90);
        List<TraceLocation> locations = Utils.parseTraceLocationList(trace);
        // The time is compared as a long, so the exact millisecond value must survive parsing.
        assertEquals(TIME, locations.get(0).getTime());
        assertEquals(90, locations.get(0).getBearing(), 0);
        assertEquals(0, locations.get(1).getBearing(), 0);
    }

    @Test
    public void startAndStop() {
        RCTDeviceEventEmitter emitter = reactContext.getJSModule(RCTDeviceEventEmitter.class);
        // Stop comes before any start and must emit nothing, since the first recorded event is
        // expected to be start's.
        module.stop();
        module.start();
        // Start is expected to emit two events whose data are start1 and start2, in that order.
        assertEquals("start1", emitter.events.get(0)[1]);
        assertEquals("start2", emitter.events.get(1)[1]);
        // Simulated GPS fixes on this manager reach the listener that start registered on the main
        // looper, so idle is needed before reading events.
        ShadowLocationManager gps = shadowOf(reactContext.getSystemService(LocationManager.class));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31);
        fix.setLongitude(121);
        fix.setSpeed(2);
        fix.setBearing(90);
        fix.setTime(TIME);
        // A blank fix goes first so the trace holds two points. Each fix emits the whole list
        // traced so far, so the last event carries both.
        gps.simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        gps.simulateLocation(fix);
        idle();
        Object[] last = emitter.events.get(emitter.events.size() - 1);
        assertEquals("OnAMapTraceListener", last[0]);
        // The last event holds every point traced since start, oldest first, so index 1 is the fix
        // set up above.
        ReadableArray points = ((ReadableMap) last[1]).getArray("trceList");
        assertEquals(2, points.size());
        ReadableMap point = points.getMap(1);
        assertEquals(31, point.getDouble("latitude"), 0);
        assertEquals(121, point.getDouble("longitude"), 0);
        assertEquals(2, point.getDouble("speed"), 0);
        assertEquals(90, point.getDouble("bearing"), 0);
        // The time is read back as a double, which holds this value exactly.
        assertEquals(TIME, point.getDouble("time"), 0);

        // Stop removes the GPS listener, so a further fix must add no event.
        module.stop();
        int count = emitter.events.size();
        gps.simulateLocation(fix);
        idle();
        assertEquals(count, emitter.events.size());
    }
}
