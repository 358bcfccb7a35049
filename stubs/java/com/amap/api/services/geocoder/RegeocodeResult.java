// Stand-in for the AMap SDK's RegeocodeResult: no reverse geocoding is asked for.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
