package com.ss.android.ugc.aweme.ar;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.aweme.feed.CityCodeProvider;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.location.LocationHelper2;

/** City facts for events and requests. */
public final class CityInfoHelper {
    private CityInfoHelper() {
    }

    /** The video's id, or "" when it has none. */
    public static String getAid(Aweme aweme) {
        return aweme != null && aweme.getAid() != null ? aweme.getAid() : "";
    }

    /** The city picked for the same-city feed (or the device's city). */
    public static String getCityCode() {
        return CityCodeProvider.getCityCode();
    }

    public static String getCurrentCityCode() {
        return CityCodeProvider.getCurrentCityCode();
    }

    /** The name of the city the device is in, or "". */
    public static String getCurrentCity() {
        return LocationHelper2.getInstance(AppContextManager.INSTANCE.getApplicationContext()).getCurrentCity();
    }
}
