// Stand-in for the maker's music player SDK (com.ss.android.ugc.musicplayer), which no registry serves.
// There is no audio output here: a track with somewhere to fetch it from "starts" at once (the
// callback hears so on the main thread) and plays until stopped; one without does not start.
package com.ss.android.ugc.musicplayer;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.musicplayer.callback.PlayProgressCallback;
import com.ss.android.ugc.musicplayer.model.MusicPlayRequest;

public class MusicPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayProgressCallback callback;
    private MusicPlayRequest playing;

    public void setPlayCallback(PlayProgressCallback callback) {
        this.callback = callback;
    }

    public void play(MusicPlayRequest request) {
        stop();
        if (request == null || request.urlList == null || request.urlList.isEmpty()) {
            return;
        }
        playing = request;
        handler.post(() -> {
            if (playing == request && callback != null) {
                callback.onPlayStart(request.playType, request.duration);
            }
        });
    }

    public MusicPlayRequest getPlaying() {
        return playing;
    }

    public void stop() {
        playing = null;
    }

    public void release() {
        stop();
        callback = null;
    }
}
