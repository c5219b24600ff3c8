package com.ss.android.ugc.aweme.keva;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/**
 * The app's preference files. Each name is one file, shared by everyone who opens it; a null
 * context falls back to the application.
 */
public final class KevaPrefs {
    private KevaPrefs() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        Context target = context != null ? context : AppContextManager.getApplicationContext();
        if (target.getApplicationContext() != null) {
            target = target.getApplicationContext();
        }
        return target.getSharedPreferences(name, mode);
    }
}
