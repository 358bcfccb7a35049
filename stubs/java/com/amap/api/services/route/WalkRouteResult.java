// Stand-in for the AMap SDK's WalkRouteResult.
package com.amap.api.services.route;

public class WalkRouteResult {
}
