/*
 * Interface that reports the build type and network state, compares two version strings, and posts
 * a Runnable along with a string.
 */
package com.ss.android.ugc.aweme;

public interface AppEnvironment {
    boolean isDebugBuild();

    boolean isNetworkAvailable();

    boolean matchesVersion(String str, String str2);

    void postTask(Runnable runnable, String str);
}
