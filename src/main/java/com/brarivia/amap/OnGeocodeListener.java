/*
 * Receives AMap geocoding results and settles the promise that AMapModule.getGeocode put in the
 * static mPromise. On success it returns only the first candidate address, as a map of province,
 * city, formatted address, district, township, neighborhood and coordinates. Any other outcome
 * rejects with an empty code and the message "地址错误". In both cases mPromise is cleared afterwards.
 */
package com.brarivia.amap;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

public class OnGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Shared by all instances; AMapModule sets it before each search and this listener resets it
     * to null after settling.
     */
    static Promise mPromise;
    //逆地理编码回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    //地理编码回调
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // rCode == 1000 代表成功
        if(rCode == 1000){
            // A success code with a null result or null address list falls through to the
            // rejection at the end.
            if(geocodeResult != null && geocodeResult.getGeocodeAddressList() != null){
                //返回的坐标不是一个
                List<GeocodeAddress> addressList = geocodeResult.getGeocodeAddressList();
                if (addressList != null && addressList.size() > 0) {
                    // Only the first candidate is returned, even when the search yields several.
                    GeocodeAddress geocodeAddress = addressList.get(0);
                    WritableMap result = Arguments.createMap();
                    result.putString("province", geocodeAddress.getProvince());
                    result.putString("city", geocodeAddress.getCity());
                    result.putString("address", geocodeAddress.getFormatAddress());
                    result.putString("district", geocodeAddress.getDistrict());
                    result.putString("township", geocodeAddress.getTownship());
                    result.putString("neighborhood", geocodeAddress.getNeighborhood());
                    result.putDouble("latitude", geocodeAddress.getLatLonPoint().getLatitude());
                    result.putDouble("longitude", geocodeAddress.getLatLonPoint().getLongitude());
                    mPromise.resolve(result);
                    mPromise = null;
                    return;
                }
            }
        }
        // Reached for a non-success code or an empty address list.
        mPromise.reject("","地址错误");
        mPromise = null;
    }
}
