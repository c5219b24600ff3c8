package com.ss.android.ugc.aweme.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/**
 * Runtime permission helpers.
 */
public final class PermissionUtils {
    /** Outcome of a permission request; implement either pair of names. */
    public interface PermissionCallback {
        default void onGranted() {
            onPermissionGranted();
        }

        default void onDenied() {
            onPermissionDenied();
        }

        default void onPermissionGranted() {
        }

        default void onPermissionDenied() {
        }
    }

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Location permission status sent with feed requests: 1 when the app may read the location,
     * 0 otherwise.
     */
    public static int getPermissionStatus() {
        Context context = AppContextManager.getApplicationContext();
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ? 1 : 0;
    }
}
