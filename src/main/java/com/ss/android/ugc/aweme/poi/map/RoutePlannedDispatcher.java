/*
 * Translates the map API's route-planning results from RoutePlan values into this package's
 * RouteMode and hands them, with the accompanying int, to a RoutePlanListener. The dispatcher
 * keeps the owning MapLayout so that the second redirect check targets that layout instance.
 * Delivery goes ahead only when neither redirect claims the call and a listener was given.
 */
package com.ss.android.ugc.aweme.poi.map;

import com.bytedane.aweme.map.api.OnRoutePlannedListener;
import com.bytedane.aweme.map.api.data.RoutePlan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoutePlannedDispatcher implements OnRoutePlannedListener {
    public static ChangeQuickRedirect redirect;
    private final MapLayout layout;
    private final RoutePlanListener routeListener;

    public RoutePlannedDispatcher(MapLayout mapLayout, RoutePlanListener routePlanListener) {
        this.layout = mapLayout;
        this.routeListener = routePlanListener;
    }

    @Override
    public final void onRoutePlanned(RoutePlan routePlan, int i) {
        if (PatchProxy.proxy(new Object[]{routePlan, i}, this, redirect, false, 150107).isSupported) {
            return;
        }
        RoutePlanListener listener = this.routeListener;
        // Unlike the click dispatchers, this check passes the layout instance as the target
        // instead of null.
        if (!PatchProxy.proxy(new Object[]{listener, routePlan, i}, this.layout, MapLayout.redirect, false, 150133).isSupported && listener != null) {
            RouteMode routeMode;
            // Example: RoutePlan.RouteDrive becomes RouteMode.RouteDrive, RouteTransit becomes
            // RouteTransit, and a null plan reaches the final else branch.
            if (routePlan == RoutePlan.RouteDrive) {
                routeMode = RouteMode.RouteDrive;
            } else if (routePlan == RoutePlan.RouteTransit) {
                routeMode = RouteMode.RouteTransit;
            } else {
                // Any other plan is reported as walking.
                routeMode = RouteMode.RouteWalking;
            }
            // The int is passed through without being inspected.
            listener.onRouteResult(routeMode, i);
        }
    }
}
