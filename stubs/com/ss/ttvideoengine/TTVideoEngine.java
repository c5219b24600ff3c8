// Stand-in for the maker's video engine (com.ss.ttvideoengine), which no registry serves. The engine
// is not rebuilt: it keeps what it is given and plays nothing; its listener hears what its owner
// reports.
package com.ss.ttvideoengine;

public class TTVideoEngine {
    private String currentPlayPath;
    private int duration;
    private VideoEngineListener listener;

    public void setVideoEngineListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public VideoEngineListener getVideoEngineListener() {
        return listener;
    }

    public void setDirectURL(String url) {
        currentPlayPath = url;
    }

    public String getCurrentPlayPath() {
        return currentPlayPath;
    }

    /** The length of the media (ms); 0 until the engine knows it. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
