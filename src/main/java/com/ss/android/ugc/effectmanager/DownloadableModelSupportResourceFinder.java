package com.ss.android.ugc.effectmanager;

/**
 * Hands the effect engine's native side a finder for the algorithm models. The native side is the
 * effect engine, which is not part of this project: this finder makes no native object and answers
 * the null handle 0, which the engine reads as "no models".
 */
public class DownloadableModelSupportResourceFinder {

    public long createNativeResourceFinder(long engineHandle) {
        return 0L;
    }

    public void release(long finderHandle) {
    }
}
