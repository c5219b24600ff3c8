/*
 * Holds an immutable latitude/longitude pair tagged with its coordinate system, made through
 * Builder, and measures distances between such positions. distanceTo first moves both ends to
 * WGS-84 with toWgs84, which keeps WGS-84 points and points outside the outOfChina box as they are
 * and otherwise subtracts the offset from gcjDelta. gcjDelta combines transformLat and
 * transformLng and scales their values into degrees. distanceBetween is the entry point that
 * accepts missing positions.
 */
package com.ss.android.ugc.aweme.poi.coordinate;

/**
 * A position with the coordinate system it is given in. Positions from the device may be in
 * GCJ-02 (the system Chinese maps use); distances are measured after turning both into WGS-84.
 */
public final class PoiCoordinate {
    public enum CoordinateSystem {
        WGS84, GCJ02
    }

    /**
     * Used only by gcjDelta: EARTH_RADIUS as the ellipsoid's semi-major axis a, ECCENTRICITY as e²
     * (it is multiplied in squared form, not squared again). distanceTo uses its own spherical
     * factor instead.
     */
    private static final double EARTH_RADIUS = 6378245.0;
    private static final double ECCENTRICITY = 0.00669342162296594323;

    private final double latitude;
    private final double longitude;
    private final CoordinateSystem coordinateSystem;

    private PoiCoordinate(double latitude, double longitude, CoordinateSystem coordinateSystem) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinateSystem = coordinateSystem;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public CoordinateSystem getCoordinateSystem() {
        return coordinateSystem;
    }

    /** This position in WGS-84. */
    public PoiCoordinate toWgs84() {
        // Any system other than WGS84, including a null one from Builder, is treated as GCJ-02
        // inside the box. Example: (48.85, 2.35) has a longitude below 72.004, so it comes back
        // with the same numbers, only tagged WGS84. A new object is returned even when nothing
        // changes.
        if (coordinateSystem == CoordinateSystem.WGS84 || outOfChina(latitude, longitude)) {
            return new PoiCoordinate(latitude, longitude, CoordinateSystem.WGS84);
        }
        // delta[0] is the latitude offset and delta[1] the longitude offset, both in degrees; they
        // are evaluated at the given GCJ-02 point and subtracted once.
        double[] delta = gcjDelta(latitude, longitude);
        return new PoiCoordinate(latitude - delta[0], longitude - delta[1], CoordinateSystem.WGS84);
    }

    /** The great-circle distance to the other position, in metres. */
    public double distanceTo(PoiCoordinate other) {
        // A null other throws here, so callers with possibly missing positions go through
        // distanceBetween.
        PoiCoordinate a = toWgs84();
        PoiCoordinate b = other.toWgs84();
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // 2·R·asin(√h) is the arc length on a sphere; Math.min caps √h at 1 so rounding near
        // antipodal points cannot make asin return NaN.
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The distance between two positions in metres; -1 when either is missing. */
    public static double distanceBetween(PoiCoordinate a, PoiCoordinate b) {
        // -1 is never a real distance, so callers detect a missing position by a negative result.
        if (a == null || b == null) {
            return -1;
        }
        return a.distanceTo(b);
    }

    private static boolean outOfChina(double lat, double lng) {
        // A plain latitude/longitude rectangle; values exactly on its edges count as inside.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /** The offset GCJ-02 adds to a WGS-84 position (the published conversion formula). */
    private static double[] gcjDelta(double lat, double lng) {
        // Both series take the offset from latitude 35 and longitude 105 in degrees: (40, 116)
        // gives x = 11, y = 5.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = Math.toRadians(lat);
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The divisor is M·π/180, with M = a(1−e²)/(1−e²sin²φ)^1.5 the meridian radius, which
        // turns the series value into degrees of latitude.
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY)) / (magic * sqrtMagic) * Math.PI);
        // Same for longitude with the parallel's radius N·cosφ, N = a/√magic; cosφ nears 0 only
        // close to the poles, which lie outside the box.
        dLng = (dLng * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLng};
    }

    /**
     * x is the longitude offset and y the latitude offset; gcjDelta scales the returned value into
     * degrees.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Unset fields stay at 0.0 and WGS84, and build checks no ranges, so a forgotten latitude
     * silently becomes 0.
     */
    public static final class Builder {
        private double latitude;
        private double longitude;
        private CoordinateSystem coordinateSystem = CoordinateSystem.WGS84;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder coordinateSystem(CoordinateSystem coordinateSystem) {
            this.coordinateSystem = coordinateSystem;
            return this;
        }

        public PoiCoordinate build() {
            return new PoiCoordinate(latitude, longitude, coordinateSystem);
        }
    }
}
