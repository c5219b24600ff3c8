/*
 * Fetches the full music detail for a MusicModel when run as a Callable, and returns that same
 * model filled in. When the model has a music id, the detail is loaded through MusicApi and its
 * strong beat url is copied onto the model. With an empty id the model comes back unchanged.
 */
package com.ss.android.ugc.aweme.choosemusic.domino.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.music.api.MusicApi;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.concurrent.Callable;

public final class MusicDetailCallable implements Callable {

    public static ChangeQuickRedirect patchRedirect;
    private final MusicModel musicModel;

    MusicDetailCallable(MusicModel musicModel) {
        this.musicModel = musicModel;
    }

    @Override
    public final Object call() throws Exception {
        // When the redirect reports the call as supported, its result is returned and none of the
        // loading below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 61787);
        if (result.isSupported) {
            return result.result;
        }
        MusicModel model = musicModel;
        // A second check, against MusicFetcher's redirect, can likewise hand back a model in place
        // of this one.
        PatchProxyResult fetchResult = PatchProxy.proxy(new Object[]{model}, null, MusicFetcher.patchRedirect, true, 61799);
        if (fetchResult.isSupported) {
            return (MusicModel) fetchResult.result;
        }
        if (TextUtils.isEmpty(model.getMusicId())) {
            return model;
        }
        // Load the full music detail and copy its strong beat url onto the model
        model.setMusic(MusicApi.fetchMusicDetail(model.getMusicId(), 0).music);
        model.setStrongBeatUrl(model.getMusic().getStrongBeatUrl());
        return model;
    }
}
