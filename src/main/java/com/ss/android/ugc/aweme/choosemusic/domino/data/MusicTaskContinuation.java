/*
 * Carries the arguments of one music load into a bolts Continuation. When the task it is attached
 * to finishes, MusicFetcher.onMusicTaskFinished runs with the model, keyword and both flags plus
 * the finished task. Whatever that method returns becomes the result of the continuation task.
 */
package com.ss.android.ugc.aweme.choosemusic.domino.data;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public final class MusicTaskContinuation implements Continuation {

    public static ChangeQuickRedirect patchRedirect;
    private final MusicFetcher fetcher;
    private final MusicModel musicModel;
    private final String keyword;
    private final boolean useCache;
    private final boolean forceLoad;

    MusicTaskContinuation(MusicFetcher fetcher, MusicModel musicModel, String keyword, boolean useCache, boolean forceLoad) {
        this.fetcher = fetcher;
        this.musicModel = musicModel;
        this.keyword = keyword;
        this.useCache = useCache;
        this.forceLoad = forceLoad;
    }

    @Override
    public final Object then(Task task) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 61788);
        if (result.isSupported) {
            return result.result;
        }
        // The finished task is handed on unchanged, so the fetcher reads its outcome itself.
        return fetcher.onMusicTaskFinished(musicModel, keyword, useCache, forceLoad, task);
    }
}
