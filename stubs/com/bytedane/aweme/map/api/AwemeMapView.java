// Stand-in for the maker's map SDK (com.bytedane.aweme.map.api), which no registry serves: a device map engine is not rebuilt.
// A plain map view: it draws no tiles; it shows a centre position, reports ready once attached to a window,
// reports a tap as a tap on its centre, keeps markers, draws itself for a screenshot and plans a route as
// the straight line between two points (result 0, or -1 when a point is not a valid position).
package com.bytedane.aweme.map.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.bytedane.aweme.map.api.data.RoutePlan;

import java.util.ArrayList;
import java.util.List;

public class AwemeMapView extends View {
    /** A marker at a position with its click listeners. */
    public static final class Marker {
        public final double latitude;
        public final double longitude;
        public final OnMarkerClickListener clickListener;
        public final OnMapInfoWindowClickListener infoWindowListener;

        Marker(double latitude, double longitude, OnMarkerClickListener clickListener,
               OnMapInfoWindowClickListener infoWindowListener) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.clickListener = clickListener;
            this.infoWindowListener = infoWindowListener;
        }
    }

    private final List<Marker> markers = new ArrayList<>();
    private OnMapReadyListener readyListener;
    private OnMapClickListener clickListener;
    private boolean ready;
    private double centerLatitude;
    private double centerLongitude;

    public AwemeMapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onMapClicked(centerLatitude, centerLongitude);
            }
        });
    }

    public void setOnMapReadyListener(OnMapReadyListener listener) {
        readyListener = listener;
        if (ready && listener != null) {
            listener.onMapReady();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!ready) {
            ready = true;
            if (readyListener != null) {
                readyListener.onMapReady();
            }
        }
    }

    public void moveTo(double latitude, double longitude) {
        centerLatitude = latitude;
        centerLongitude = longitude;
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public Marker addMarker(double latitude, double longitude, OnMarkerClickListener clickListener,
                            OnMapInfoWindowClickListener infoWindowListener) {
        Marker marker = new Marker(latitude, longitude, clickListener, infoWindowListener);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    /** Draws the map as it shows now into a bitmap (1 x 1 before it is laid out). */
    public void takeScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
    }

    public void planRoute(RoutePlan plan, double fromLatitude, double fromLongitude, double toLatitude,
                          double toLongitude, OnRoutePlannedListener listener) {
        boolean valid = isValid(fromLatitude, fromLongitude) && isValid(toLatitude, toLongitude);
        listener.onRoutePlanned(plan, valid ? 0 : -1);
    }

    private static boolean isValid(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }
}
