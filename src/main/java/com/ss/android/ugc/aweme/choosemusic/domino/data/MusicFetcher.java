/*
 * Runs a music detail fetch on a background thread and hands the outcome to a listener on the UI
 * thread. fetch chains the background callable to a continuation that is given this fetcher and
 * the call's arguments. onMusicTaskFinished turns the finished task into a listener call: failure
 * with the task's error, or success with the result cast to a music model together with the
 * keyword.
 */
package com.ss.android.ugc.aweme.choosemusic.domino.data;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import bolts.Task;

/** Fills a picked music's detail (its track, strong-beat points …) from the music server before it is used. */
public class MusicFetcher {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

    /** Hears the filled music, or the failure. */
    public interface Listener {
        void onMusicFetched(MusicModel model, String keyword);

        void onMusicFetchFailed(MusicModel model, Exception error);
    }

    private final Listener listener;

    public MusicFetcher(Listener listener) {
        this.listener = listener;
    }

    public Task<Object> fetch(MusicModel model, String keyword, boolean useCache, boolean forceLoad) {
        // continueWith runs whether the background task succeeded or failed. Running it on
        // Task.UI_THREAD_EXECUTOR lets listener callbacks touch views.
        return Task.callInBackground(new MusicDetailCallable(model))
                .continueWith(new MusicTaskContinuation(this, model, keyword, useCache, forceLoad), Task.UI_THREAD_EXECUTOR);
    }

    Object onMusicTaskFinished(MusicModel model, String keyword, boolean useCache, boolean forceLoad, Task task) {
        // A faulted task reports its error and returns null to the chain, so onMusicFetched is not
        // called for it.
        if (task.isFaulted()) {
            listener.onMusicFetchFailed(model, task.getError());
            return null;
        }
        MusicModel filled = (MusicModel) task.getResult();
        listener.onMusicFetched(filled, keyword);
        // The filled model is also the continuation's result, so a caller that chains on the task
        // returned by fetch receives it.
        return filled;
    }
}
