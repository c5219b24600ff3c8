package com.ss.android.ugc.aweme.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.aweme.poi.PoiCity;

/**
 * The device's last known position, as a PoiCity. Positions come from Android's LocationManager
 * (last known fix of any provider) when the app may read them; city names are not resolved here,
 * so a city is known only once {@link #setCity} gives it.
 */
public class LocationHelper2 {
    /** Hears a location read. */
    public interface LocationCallback {
        void onLocation(PoiCity city);
    }

    /** Finds the position that belongs to a city picked in the app. */
    public static final class CityLocator {
        private final LocationHelper2 helper;
        private final Object cityInfo;

        CityLocator(LocationHelper2 helper, Object cityInfo) {
            this.helper = helper;
            this.cityInfo = cityInfo;
        }

        /** The device's location, or null when there is none or the city picked is another one. */
        public PoiCity getPoiCity() {
            PoiCity city = helper.getCachedLocation();
            if (city == null || cityInfo == null || city.getCity() == null) {
                return city;
            }
            return cityInfo.toString().contains(city.getCity()) ? city : null;
        }
    }

    private static LocationHelper2 instance;

    private final Context context;
    private PoiCity cached;

    private LocationHelper2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationHelper2 getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper2(context);
        }
        return instance;
    }

    /** True when the app may read the position and a location provider is switched on. */
    public static boolean isLocationEnabled() {
        Context context = AppContextManager.INSTANCE.getApplicationContext();
        if (context == null || !hasPermission(context)) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                return true;
            }
        }
        return false;
    }

    public static CityLocator getCityLocator(Object cityInfo) {
        return new CityLocator(getInstance(AppContextManager.INSTANCE.getApplicationContext()), cityInfo);
    }

    private static boolean hasPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The last location read, without reading again; null when none was read. */
    public synchronized PoiCity getCachedLocation() {
        return cached;
    }

    /** Reads the position now (falling back to the last one read); null when there is none. */
    public PoiCity getLocation() {
        refreshLocation();
        return getCachedLocation();
    }

    public PoiCity getLocation(LocationCallback callback) {
        PoiCity city = getLocation();
        if (callback != null) {
            callback.onLocation(city);
        }
        return city;
    }

    /** Reads the newest last-known fix of every provider into the cache. */
    @SuppressWarnings("MissingPermission")
    public void refreshLocation() {
        if (!hasPermission(context)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            return;
        }
        synchronized (this) {
            PoiCity city = new PoiCity();
            city.latitude = best.getLatitude();
            city.longitude = best.getLongitude();
            city.setTime(best.getTime());
            if (cached != null) {
                city.setProvince(cached.getProvince());
                city.setCity(cached.getCity());
                city.setDistrict(cached.getDistrict());
                city.setCityCode(cached.getCityCode());
            }
            cached = city;
        }
    }

    /** Names the city the device is in (from a server answer or the user's pick). */
    public synchronized void setCity(String province, String city, String district, String cityCode) {
        if (cached == null) {
            cached = new PoiCity();
        }
        cached.setProvince(province);
        cached.setCity(city);
        cached.setDistrict(district);
        cached.setCityCode(cityCode);
    }

    /** The name of the city the device is in, or "" when unknown. */
    public synchronized String getCurrentCity() {
        return cached != null && cached.getCity() != null ? cached.getCity() : "";
    }

    /** The code of the city the device is in, or "" when unknown. */
    public synchronized String getCurrentCityCode() {
        return cached != null && cached.getCityCode() != null ? cached.getCityCode() : "";
    }
}
