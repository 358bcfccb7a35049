// Stand-in for the AMap SDK's RegeocodeResult.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
