package com.ss.android.ugc.aweme.feed;

import android.text.TextUtils;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.aweme.location.LocationHelper2;

/**
 * City codes for requests: the city the user picked for the same-city feed, and the city the
 * device is in. Without a pick, the picked city is the device's city.
 */
public final class CityCodeProvider {
    private static volatile String selectedCityCode;

    private CityCodeProvider() {
    }

    /** The city the user picked, or the device's city; "" when neither is known. */
    public static String getCityCode() {
        String selected = selectedCityCode;
        return !TextUtils.isEmpty(selected) ? selected : getCurrentCityCode();
    }

    public static String cityCode() {
        return getCityCode();
    }

    public static void setCityCode(String cityCode) {
        selectedCityCode = cityCode;
    }

    /** The code of the city the device is in, or "". */
    public static String getCurrentCityCode() {
        return LocationHelper2.getInstance(AppContextManager.INSTANCE.getApplicationContext()).getCurrentCityCode();
    }
}
