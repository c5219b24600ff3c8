package com.ss.android.ttve.nativePort

/**
 * Loads the video engine's native libraries once, before effects are fetched for it. This build
 * has no video engine and no native libraries, so loading only records that it was asked.
 */
object NativeLibraryLoader {
    @Volatile
    var isLoaded = false
        private set

    @JvmStatic
    fun ensureLoaded() {
        isLoaded = true
    }
}
