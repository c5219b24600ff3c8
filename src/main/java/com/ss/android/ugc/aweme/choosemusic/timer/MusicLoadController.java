package com.ss.android.ugc.aweme.choosemusic.timer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.player.MusicPlayer;

/**
 * Loads music previews on a looper thread of its own: the track plays from its file (or url); if it
 * is not playing within the timeout the callback hears the timeout. Written without anonymous
 * classes, so that the thread ($1) and the timer ($4) keep their own class names.
 */
public class MusicLoadController {
    public static ChangeQuickRedirect patchRedirect;

    /** Hears the previews: playing (with the position), a timeout, the controller released. */
    public interface Callback {
        void onPlaying(String musicId, int position);

        void onTimeout();

        void onReleased();
    }

    /** Hears that the timeout's count-down ended. */
    public interface CountDownFinishListener {
        void onCountDownFinished();
    }

    static final int MSG_RELEASE = 0;
    static final int MSG_LOAD = 1;
    static final int MSG_TIMEOUT = 2;

    Handler handler;
    Callback callback;
    CountDownFinishListener finishListener;
    Thread workerThread;
    private final MusicPlayer player;
    private final long timeoutMs;
    private final long tickMs;
    private MusicLoadController$4 timer;
    private String currentMusicId;

    public MusicLoadController(MusicPlayer player, long timeoutMs, long tickMs, Callback callback) {
        this.player = player;
        this.timeoutMs = timeoutMs;
        this.tickMs = tickMs;
        this.callback = callback;
        player.setPlayProgressCallback(new StateListenerAdapter(this));
    }

    public void setFinishListener(CountDownFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /** Previews the music: starts the thread on the first call, else queues the load on it. */
    public synchronized void load(String musicId, String musicUrl, String localPath) {
        LoadRequest request = new LoadRequest(musicId, musicUrl, localPath);
        if (workerThread == null) {
            workerThread = new MusicLoadController$1(this, request);
            workerThread.start();
        } else if (handler != null) {
            handler.sendMessage(Message.obtain(handler, MSG_LOAD, request));
        }
    }

    /** Stops the preview and ends the thread. */
    public synchronized void release() {
        cancelTimer();
        player.release();
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RELEASE);
        }
    }

    void loadMusicById(String musicId, String musicUrl, String localPath) {
        currentMusicId = musicId;
        cancelTimer();
        String source = !TextUtils.isEmpty(localPath) ? localPath : musicUrl;
        if (TextUtils.isEmpty(source) || !player.play(source)) {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_TIMEOUT);
            }
            return;
        }
        new Handler(android.os.Looper.getMainLooper()).post(this::startTimer);
    }

    void loadNextMusic(String musicId, String musicUrl, String localPath) {
        player.release();
        loadMusicById(musicId, musicUrl, localPath);
    }

    /** The player's progress: playing (state 4) ends the timeout. */
    void handlePlayProgress(int state, int progress) {
        if (state == MusicPlayer.STATE_PLAYING) {
            cancelTimer();
            if (callback != null) {
                callback.onPlaying(currentMusicId, progress);
            }
        }
    }

    private synchronized void startTimer() {
        cancelTimer();
        timer = new MusicLoadController$4(this, timeoutMs, tickMs);
        timer.start();
    }

    private synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
