package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.nearby.NearbyService;

/** The services of the older pages, made once. */
public final class LegacyServiceUtils {
    private static final NearbyService NEARBY_SERVICE = new NearbyService();

    private LegacyServiceUtils() {
    }

    public static NearbyService getNearbyAllService() {
        return NEARBY_SERVICE;
    }
}
