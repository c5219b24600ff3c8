package com.ss.android.ugc.aweme.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions and hands the grant results to a callback: at once when all are
 * granted already, else when the host activity passes its onRequestPermissionsResult here.
 */
public final class PermissionHelper {
    /** Hears the results, one per permission asked, 0 granted and -1 denied. */
    public interface PermissionCallback {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }

    private static final Map<Integer, PermissionCallback> PENDING = new HashMap<>();
    private static int nextRequestCode = 0x4d00;

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        int[] results = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callback.onRequestPermissionsResult(permissions, results);
            return;
        }
        int requestCode;
        synchronized (PENDING) {
            requestCode = nextRequestCode++;
            PENDING.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** From the host's onRequestPermissionsResult; false when the request was not one of these. */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (PENDING) {
            callback = PENDING.remove(requestCode);
        }
        if (callback == null) {
            return false;
        }
        callback.onRequestPermissionsResult(permissions, grantResults);
        return true;
    }
}
