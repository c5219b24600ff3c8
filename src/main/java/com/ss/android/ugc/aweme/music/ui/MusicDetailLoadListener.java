/*
 * Holds the arguments of a pending step in MusicDetailFragment while the AV service loads
 * asynchronously. When the loader calls onLoad, it hands the music path, start time, activity and
 * music model captured at construction to onAvServiceLoaded, together with the loaded service and
 * the long value the loader passes.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public final class MusicDetailLoadListener implements IExternalService.AsyncServiceLoader {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicDetailFragment musicDetailFragment;

    private final String musicPath;
    /**
     * Recorded when this listener is built, not when the load finishes, and passed to
     * onAvServiceLoaded unchanged.
     */
    private final long startTime;
    private final Activity activity;
    private final MusicModel musicModel;

    MusicDetailLoadListener(MusicDetailFragment musicDetailFragment, String str, long j, Activity activity, MusicModel musicModel) {
        this.musicDetailFragment = musicDetailFragment;
        this.musicPath = str;
        this.startTime = j;
        this.activity = activity;
        this.musicModel = musicModel;
    }

    public final void onLoad(AsyncAVService asyncAVService, long j) {
        if (!PatchProxy.proxy(new Object[]{asyncAVService, new Long(j)}, this, quickRedirect, false, 142290).isSupported) {
            this.musicDetailFragment.onAvServiceLoaded(this.musicPath, this.startTime, this.activity, this.musicModel, asyncAVService, j);
        }
    }
}
