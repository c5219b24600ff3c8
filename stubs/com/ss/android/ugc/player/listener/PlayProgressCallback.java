// Stand-in for the maker's music player SDK (com.ss.android.ugc.player), which no registry serves.
// Hears a track's playback state (4: playing) and its position (ms).
package com.ss.android.ugc.player.listener;

public interface PlayProgressCallback {
    void onPlayProgress(int state, int progress);
}
