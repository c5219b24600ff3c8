// Stand-in for the maker's music player SDK (com.ss.android.ugc.musicplayer), which no registry serves.
// Told when a track starts playing: its kind and its length in seconds.
package com.ss.android.ugc.musicplayer.callback;

public interface PlayProgressCallback {
    void onPlayStart(int playType, int duration);
}
