// Stand-in for the AMap SDK's RideRouteResult: only drive routes are asked for.
package com.amap.api.services.route;

public class RideRouteResult {
}
