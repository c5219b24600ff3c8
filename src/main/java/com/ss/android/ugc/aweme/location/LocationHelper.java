package com.ss.android.ugc.aweme.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.aweme.poi.PoiCity;
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils;

/**
 * The device's position as a LocationInfo, read through LocationHelper2, and the location
 * permission.
 */
public class LocationHelper {
    /** Hears a location read; the location is null when there is none. */
    public interface LocationCallback {
        void onLocation(LocationInfo location);
    }

    static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    private static LocationHelper2 helper() {
        return LocationHelper2.getInstance(AppContextManager.INSTANCE.getApplicationContext());
    }

    /** Reads the position now, falling back to the last one read; null when there is none. */
    public LocationInfo getLocation() {
        return toLocationInfo(helper().getLocation());
    }

    public LocationInfo getLocation(LocationCallback callback) {
        LocationInfo location = getLocation();
        if (callback != null) {
            callback.onLocation(location);
        }
        return location;
    }

    /** The last position read, without reading again. */
    public LocationInfo getLastLocation() {
        return toLocationInfo(helper().getCachedLocation());
    }

    public LocationInfo getCurrentLocation(LocationCallback callback) {
        return getLocation(callback);
    }

    public void updateLocation() {
        helper().refreshLocation();
    }

    /** The position and city as a LocationInfo; null for no position. */
    public static LocationInfo toLocationInfo(PoiCity city) {
        if (city == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(city.latitude);
        info.setLongitude(city.longitude);
        info.setProvince(city.getProvince());
        info.setCity(city.getCity());
        info.setDistrict(city.getDistrict());
        info.setTime(city.getTime());
        info.setGaode(city.isGaode);
        return info;
    }

    public static boolean hasLocationPermission(Context context) {
        return PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Asks for the location permission and tells the callback the answer; a permission already
     * held is reported at once. Outside a FragmentActivity nothing can be asked, which counts as
     * denied.
     */
    public static void requestLocationPermission(Activity activity, PermissionUtils.PermissionCallback callback) {
        if (hasLocationPermission(activity)) {
            callback.onGranted();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.onDenied();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, PermissionFragment.TAG).commitAllowingStateLoss();
    }

    /** A fragment without a view that asks for the permission and hears the answer. */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "location_permission";
        PermissionUtils.PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(LOCATION_PERMISSIONS, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = false;
            for (int result : grantResults) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** The position for the leaderboard and list requests. */
    public static final class LocationProvider {
        private static final LocationProvider PROVIDER = new LocationProvider();

        public static LocationProvider instance() {
            return PROVIDER;
        }

        public static LocationProvider getInstance() {
            return PROVIDER;
        }

        /** The last position read, without reading again. */
        public LocationInfo location() {
            return LocationHelper.getInstance().getLastLocation();
        }

        /** Reads the position now. */
        public LocationInfo getCurrentLocation() {
            return LocationHelper.getInstance().getLocation();
        }

        public LocationInfo getLocationInfo() {
            return LocationHelper.getInstance().getLocation();
        }
    }
}
