/*
 * Contract for a location source: it provides a LocationClient, reports key, region, availability
 * and enabled state, and accepts per-context listeners for lifecycle and location changes.
 */
package com.ss.android.ugc.aweme.port.in;

import android.content.Context;

import com.ss.android.ugc.aweme.location.client.LocationClient;

public interface LocationProvider {

    public interface LifecycleListener {
        void onStart();

        void onStop();
    }

    public interface LocationListener {
        /**
         * Takes latitude before longitude, the reverse of SchoolApi.schoolNearby.
         */
        void onLocationChanged(double latitude, double longitude);

        void onLocationLost();
    }

    LocationClient getLocationClient(Context context);

    String getKey();

    void setLifecycleListener(Context context, LifecycleListener lifecycleListener);

    void setLocationListener(Context context, LocationListener locationListener);

    String getRegion();

    /**
     * Returns a boxed Boolean, so callers that unbox must handle a null result.
     */
    Boolean isAvailable();

    Boolean isEnabled();
}
