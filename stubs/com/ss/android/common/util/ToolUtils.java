// Stand-in for the maker's common utility SDK (com.ss.android.common.util), which no registry serves.
// Package manager checks.
package com.ss.android.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ToolUtils {
    private ToolUtils() {
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
