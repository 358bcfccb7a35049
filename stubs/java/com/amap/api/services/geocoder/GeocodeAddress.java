// Stand-in for the AMap SDK's GeocodeAddress: a row of GeocodeSearch's table.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Unlike AMap, which gives a server-formatted address, getFormatAddress here returns the query's
 * own text.
 */
public class GeocodeAddress {
    private final String formatAddress;
    private final String[] place;

    GeocodeAddress(String formatAddress, String[] place) {
        this.formatAddress = formatAddress;
        this.place = place;
    }

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return place[1]; }
    public String getCity() { return place[2]; }
    public String getDistrict() { return place[3]; }
    public String getTownship() { return place[4]; }
    public String getNeighborhood() { return place[5]; }
    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(Double.parseDouble(place[6]), Double.parseDouble(place[7]));
    }
}
