// Stand-in for the maker's music player SDK (com.ss.android.ugc.player), which no registry serves:
// plays a track (a url or a file) with the platform's MediaPlayer and reports it playing (state 4)
// and its end.
package com.ss.android.ugc.player;

import android.media.MediaPlayer;

import com.ss.android.ugc.player.listener.OnPlayCompletionListener;
import com.ss.android.ugc.player.listener.PlayProgressCallback;

public class MusicPlayer {
    public static final int STATE_PLAYING = 4;

    private MediaPlayer player;
    private PlayProgressCallback progressCallback;
    private OnPlayCompletionListener completionListener;
    private String source;

    public void setPlayProgressCallback(PlayProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setOnPlayCompletionListener(OnPlayCompletionListener listener) {
        this.completionListener = listener;
    }

    /** Starts the track; false when it cannot be opened. */
    public boolean play(String source) {
        release();
        this.source = source;
        player = new MediaPlayer();
        try {
            player.setDataSource(source);
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (progressCallback != null) {
                    progressCallback.onPlayProgress(STATE_PLAYING, mp.getCurrentPosition());
                }
            });
            player.setOnCompletionListener(mp -> {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            });
            player.prepareAsync();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    public String getSource() {
        return source;
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
