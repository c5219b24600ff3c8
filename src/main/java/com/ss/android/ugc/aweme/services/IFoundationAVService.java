package com.ss.android.ugc.aweme.services;

/** The creation tools' base services: native libraries and effect state. */
public interface IFoundationAVService {
    /** Effect state shared with the effect platform. */
    interface EffectService {
        /** Records that the POI sticker data was last refreshed now. */
        void setPoiLastSP();
    }

    /** Loads a native library; option says how (may be null). Returns false if it failed. */
    boolean loadLibrary(String libraryName, Object option);

    EffectService effectService();
}
