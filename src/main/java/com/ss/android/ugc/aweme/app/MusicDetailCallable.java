/*
 * Background task that asks the music service to fetch details for the activity's music id. The
 * download callback starts it only when that id is non-empty. The result goes to
 * PublishVideoJumpActivity$6, which either starts publishing or fails the flow.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.component.music.MusicService;
import com.ss.android.ugc.aweme.music.service.IMusicService;

import java.util.concurrent.Callable;

public final class MusicDetailCallable implements Callable {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    MusicDetailCallable(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final Object call() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54030);
        if (result.isSupported) {
            return result.result;
        }
        // musicId is read from the activity when call() runs, after the download callback has
        // already checked that it is not empty.
        PublishVideoJumpActivity publishVideoJumpActivity = this.activity;
        PatchProxyResult activityResult = PatchProxy.proxy(new Object[0], publishVideoJumpActivity, PublishVideoJumpActivity.quickRedirect, false, 54079);
        if (activityResult.isSupported) {
            return (Void) activityResult.result;
        }
        ((IMusicService) MusicService.createIMusicServicebyMonsterPlugin(false))
                .fetchMusicDetail(publishVideoJumpActivity, publishVideoJumpActivity.musicId, 1, true, null, new PublishVideoJumpActivity$6(publishVideoJumpActivity));
        // Returns null because the outcome is delivered through the fetch callback, not through
        // this Callable's result.
        return null;
    }
}
