/*
 * Answers a location request from LocationHelper2. requestLocation reads the current location once
 * and reports either its coordinates or its loss to the stored listener. The static hook on
 * AVServiceProxyImpl.LocationServiceImpl can take over after this class's own hook passes.
 */
package com.ss.android.ugc.aweme.initializer;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.location.LocationHelper2;
import com.ss.android.ugc.aweme.location.LocationRequester;
import com.ss.android.ugc.aweme.poi.PoiCity;
import com.ss.android.ugc.aweme.port.in.LocationProvider;

public final class LocationFetcher implements LocationRequester {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LocationProvider.LocationListener callback;
    /**
     * Must be non-null, because getApplicationContext is called on it before any lookup.
     */
    private final Context context;

    LocationFetcher(Context context, LocationProvider.LocationListener locationListener) {
        this.context = context;
        this.callback = locationListener;
    }

    public final void requestLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127749).isSupported) {
            return;
        }
        Context context = this.context;
        LocationProvider.LocationListener callback = this.callback;
        if (!PatchProxy.proxy(new Object[]{context, callback}, null, AVServiceProxyImpl.LocationServiceImpl.changeQuickRedirect, true, 127756).isSupported) {
            // LocationHelper2.getInstance is given the application context rather than the context
            // passed in.
            PoiCity location = LocationHelper2.getInstance(context.getApplicationContext()).getLocation();
            // Only a non-null location that reports itself valid counts as found; a null or
            // invalid one is reported as lost.
            if (location != null && location.isValid()) {
                if (callback != null) {
                    callback.onLocationChanged(location.latitude, location.longitude);
                    return;
                }
            } else if (callback != null) {
                callback.onLocationLost();
            }
        }
    }
}
