package com.ss.android.ugc.aweme.poi.map;

/**
 * Receives the mapped RouteMode along with the int that came with the route result.
 */
public interface RoutePlanListener {
    void onRouteResult(RouteMode routeMode, int i);
}
