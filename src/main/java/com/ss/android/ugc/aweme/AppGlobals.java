package com.ss.android.ugc.aweme;

import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/** The application context, as the account code reads it; the start fills it (AwemeApplication). */
public final class AppGlobals {
    public static Context context = AppContextManager.getApplicationContext();

    private AppGlobals() {
    }
}
