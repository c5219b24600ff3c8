// Stand-in for the maker's music player SDK (com.ss.android.ugc.player), which no registry serves.
// Hears a playing track's progress.
package com.ss.android.ugc.player.listener;

public interface ItemHost {
    void onProgress(int currentPosition, int duration);
}
