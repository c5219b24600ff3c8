/*
 * Three route kinds that RoutePlannedDispatcher maps the API's RoutePlan values onto.
 */
package com.ss.android.ugc.aweme.poi.map;

import com.meituan.robust.ChangeQuickRedirect;

public enum RouteMode {
    RouteWalking, RouteDrive, RouteTransit;
    public static ChangeQuickRedirect changeQuickRedirect;
}
