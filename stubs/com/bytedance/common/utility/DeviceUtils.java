// Stand-in for the maker's common utility SDK (com.bytedance.common.utility), which no registry serves.
// Device screen facts.
package com.bytedance.common.utility;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return UIUtils.getScreenWidth(context);
    }
}
