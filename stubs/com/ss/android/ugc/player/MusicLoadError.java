// Stand-in for the maker's music player SDK (com.ss.android.ugc.player), which no registry serves:
// why a music could not be loaded, a code and a message.
package com.ss.android.ugc.player;

public class MusicLoadError {
    public final int code;
    public final String message;

    public MusicLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
