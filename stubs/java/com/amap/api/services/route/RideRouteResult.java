// Stand-in for the AMap SDK's RideRouteResult.
package com.amap.api.services.route;

public class RideRouteResult {
}
