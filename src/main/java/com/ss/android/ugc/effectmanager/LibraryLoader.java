package com.ss.android.ugc.effectmanager;

/** Loads the effect platform's native libraries by name. */
public interface LibraryLoader {
    void loadLibrary(String libraryName);
}
