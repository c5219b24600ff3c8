// Stand-in for the maker's music player SDK (com.ss.android.ugc.musicplayer), which no registry serves.
// There is no audio output here: a track with somewhere to fetch it from "starts" at once (the
// callback hears so on the main thread) and plays until stopped; one without does not start.
// A progress listener hears the position (ms) and the length (ms) each second of play, and a
// completion listener hears the end when the position reaches the length.
package com.ss.android.ugc.musicplayer;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.musicplayer.callback.PlayProgressCallback;
import com.ss.android.ugc.musicplayer.model.MusicPlayRequest;
import com.ss.android.ugc.player.listener.ItemHost;
import com.ss.android.ugc.player.listener.OnPlayCompletionListener;

public class MusicPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayProgressCallback callback;
    private MusicPlayRequest playing;
    private ItemHost progressListener;
    private OnPlayCompletionListener completionListener;

    public void setPlayCallback(PlayProgressCallback callback) {
        this.callback = callback;
    }

    public void setOnProgressListener(ItemHost listener) {
        this.progressListener = listener;
    }

    public void setOnCompletionListener(OnPlayCompletionListener listener) {
        this.completionListener = listener;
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
            tick(request, 0);
        });
    }

    private void tick(MusicPlayRequest request, int position) {
        if (playing != request || progressListener == null) {
            return;
        }
        int length = request.duration * 1000;
        progressListener.onProgress(Math.min(position, length), length);
        if (position >= length) {
            playing = null;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
            return;
        }
        handler.postDelayed(() -> tick(request, position + 1000), 1000);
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
