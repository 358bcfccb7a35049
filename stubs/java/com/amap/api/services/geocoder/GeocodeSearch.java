// Stand-in for the AMap SDK's GeocodeSearch: AMap's servers can't be reached, so an address gives
// each place of a small table that it names, with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ignores the context and the query's city, matches by substring against two fixed rows, and
 * always reports 1000, AMap's success code, even with no match.
 */
public class GeocodeSearch {

    private static final String[][] PLACES = {
            {"天安门", "北京市", "北京市", "东城区", "东华门街道", "天安门社区", "39.908823", "116.397470"},
            {"广州塔", "广东省", "广州市", "海珠区", "赤岗街道", "艺苑社区", "23.106414", "113.324553"},
    };

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> addressList = new ArrayList<>();
        for (String[] place : PLACES) {
            if (query.getLocationName().contains(place[0])) {
                addressList.add(new GeocodeAddress(query.getLocationName(), place));
            }
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onGeocodeSearched(new GeocodeResult(addressList), 1000));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
