package com.ss.android.ugc.aweme.location;

/**
 * The device's position for the POI sheets: the last one read, or a new read.
 */
public final class LocationProvider {
    private static final LocationProvider INSTANCE = new LocationProvider();

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    /** The last position read, without reading again; null when none was read. */
    public LocationInfo getCachedLocation() {
        return LocationHelper.getInstance().getLastLocation();
    }

    public LocationInfo getLocation(LocationHelper.LocationCallback callback) {
        return LocationHelper.getInstance().getLocation(callback);
    }

    /** Reads the position again, so the next getCachedLocation is fresh. */
    public void startLocation() {
        LocationHelper.getInstance().updateLocation();
    }
}
