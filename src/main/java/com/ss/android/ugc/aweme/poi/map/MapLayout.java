package com.ss.android.ugc.aweme.poi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bytedane.aweme.map.api.AwemeMapView;
import com.bytedane.aweme.map.api.data.RoutePlan;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The POI pages' map: a frame around the map SDK's view. Each listener the POI code sets is handed to
 * the SDK wrapped in its dispatcher, so the SDK's events reach the POI listeners.
 */
public class MapLayout extends MapFrameView {
    public static ChangeQuickRedirect redirect;

    /** Told when the map is ready; read when the event comes, so it may be set at any time. */
    public MapReadyCallback mapReadyCallback;

    private final AwemeMapView mapView;

    public MapLayout(Context context) {
        this(context, null);
    }

    public MapLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mapView = new AwemeMapView(context);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapView.setOnMapReadyListener(new MapReadyDispatcher(this));
    }

    public AwemeMapView getMapView() {
        return mapView;
    }

    /** Centres the map on the place. */
    public void moveTo(double latitude, double longitude) {
        mapView.moveTo(latitude, longitude);
    }

    public void setMapClickListener(MapClickListener listener) {
        mapView.setOnMapClickListener(new MapClickDispatcher(listener));
    }

    public void addMarker(MarkerItem item, double latitude, double longitude, InfoWindowListener infoWindowListener) {
        mapView.addMarker(latitude, longitude, new MarkerClickDispatcher(item), new InfoWindowClickDispatcher(infoWindowListener));
    }

    public void planRoute(RouteMode mode, double fromLatitude, double fromLongitude, double toLatitude,
                          double toLongitude, RoutePlanListener listener) {
        RoutePlan plan = mode == RouteMode.RouteDrive ? RoutePlan.RouteDrive
                : mode == RouteMode.RouteTransit ? RoutePlan.RouteTransit : RoutePlan.RouteWalking;
        mapView.planRoute(plan, fromLatitude, fromLongitude, toLatitude, toLongitude, new RoutePlannedDispatcher(this, listener));
    }

    public void takeScreenShot(ScreenShotListener listener) {
        mapView.takeScreenShot(new ScreenShotDispatcher(listener));
    }
}
