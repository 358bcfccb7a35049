// Stand-in for the AMap SDK's BusRouteResult.
package com.amap.api.services.route;

public class BusRouteResult {
}
