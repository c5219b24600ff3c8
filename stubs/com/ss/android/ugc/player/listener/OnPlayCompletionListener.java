// Stand-in for the maker's music player SDK (com.ss.android.ugc.player), which no registry serves.
// Hears that a track played to its end.
package com.ss.android.ugc.player.listener;

public interface OnPlayCompletionListener {
    void onCompletion();
}
