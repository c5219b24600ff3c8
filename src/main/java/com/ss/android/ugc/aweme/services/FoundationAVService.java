/*
 * Serves both roles itself, because effectService returns this object, so the library loader and
 * the POI timestamp share one application context.
 */
package com.ss.android.ugc.aweme.services;

import android.content.Context;

/**
 * The app's IFoundationAVService: loads native libraries with System.loadLibrary and keeps the
 * effect state in the "av_effect" preferences.
 */
public class FoundationAVService implements IFoundationAVService, IFoundationAVService.EffectService {
    static final String PREFS = "av_effect";
    static final String KEY_POI_LAST = "poi_last_time";

    private final Context context;

    public FoundationAVService(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held for as long as the service lives.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean loadLibrary(String libraryName, Object option) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            // A library that cannot be found or linked, or a load the system refuses, gives false
            // instead of an error thrown to the caller.
            return false;
        }
    }

    @Override
    public EffectService effectService() {
        return this;
    }

    @Override
    public void setPoiLastSP() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_POI_LAST, System.currentTimeMillis()).apply();
    }
}
