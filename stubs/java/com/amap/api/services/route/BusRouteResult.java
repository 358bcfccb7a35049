// Stand-in for the AMap SDK's BusRouteResult: only drive routes are asked for.
package com.amap.api.services.route;

public class BusRouteResult {
}
