// Stand-in for the AMap SDK's GeocodeQuery.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;

    public GeocodeQuery(String locationName, String city) {
        // The city is dropped in this stub, while AMap's GeocodeQuery keeps it and returns it from
        // getCity.
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
