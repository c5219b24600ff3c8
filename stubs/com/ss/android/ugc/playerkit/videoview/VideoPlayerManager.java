// Stand-in for the maker's player kit (com.ss.android.ugc.playerkit), which no registry serves: the one
// shared player that video views play through. There is no video engine: it keeps what it was asked to
// play and whether it plays, and renders nothing.
package com.ss.android.ugc.playerkit.videoview;

public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private Object owner;
    private String url;
    private boolean playing;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Starts url for owner; whoever played before loses the player. */
    public synchronized void play(Object owner, String url) {
        this.owner = owner;
        this.url = url;
        this.playing = true;
    }

    /** Pauses the player when owner holds it. */
    public synchronized void pause(Object owner) {
        if (this.owner == owner) {
            playing = false;
        }
    }

    public synchronized boolean isPlaying(Object owner) {
        return playing && this.owner == owner;
    }

    /** The address being played, null when nothing plays. */
    public synchronized String getPlayingUrl() {
        return playing ? url : null;
    }

    /** Stops the player and lets it go. */
    public synchronized void release() {
        owner = null;
        url = null;
        playing = false;
    }
}
