/*
 * Receives the music details fetched by MusicDetailCallable. On success the music model is set on
 * the publish service as the fake music, and then publishing starts. On error the publish flow
 * fails through handleFailure.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.music.service.MusicFetchCallback;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public final class PublishVideoJumpActivity$6 implements MusicFetchCallback {
    public static ChangeQuickRedirect quickRedirect;
    final PublishVideoJumpActivity activity;

    PublishVideoJumpActivity$6(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final void onMusicFetched(String musicId, MusicModel musicModel) {
        if (!PatchProxy.proxy(new Object[]{musicId, musicModel}, this, quickRedirect, false, 54048).isSupported) {
            ((IExternalService) AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false)).publishService().setFakeMusic(musicModel);
            // The music is set first, so it is already in place when startPublish runs.
            this.activity.startPublish();
        }
    }

    @Override
    public final void onError(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, quickRedirect, false, 54049).isSupported) {
            return;
        }
        this.activity.handleFailure();
    }
}
