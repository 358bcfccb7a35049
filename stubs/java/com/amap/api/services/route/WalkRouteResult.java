// Stand-in for the AMap SDK's WalkRouteResult: only drive routes are asked for.
package com.amap.api.services.route;

public class WalkRouteResult {
}
