// Stand-in for the maker's common utility SDK (com.bytedance.common.utility), which no registry serves.
// Network state through the ConnectivityManager.
package com.bytedance.common.utility;

import android.content.Context;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when the active network is connected; the same check as com.ss.android.common.util.NetworkUtils. */
    public static boolean isNetworkAvailable(Context context) {
        return com.ss.android.common.util.NetworkUtils.isNetworkAvailable(context);
    }
}
