package com.ss.android.ugc.aweme.nearby;

import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.aweme.ar.CityInfoHelper;

/** What the nearby pages share: the app's context and the city the user picked. */
public class NearbyService {
    /** The city picked in the app (its name), matched against the device's location. */
    public Object getCityInfo() {
        return CityInfoHelper.getCurrentCity();
    }

    public Context getContext() {
        return AppContextManager.INSTANCE.getApplicationContext();
    }
}
