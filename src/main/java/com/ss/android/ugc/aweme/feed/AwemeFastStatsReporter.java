/*
 * Reports stats for one aweme when subscribed: it reads the aweme id and author, calls
 * AwemeStatsApi, and then completes the emitter without emitting items. The from tag decides the
 * final argument, marking reports that come from the fast window.
 */
package com.ss.android.ugc.aweme.feed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.api.AwemeStatsApi;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AwemeFastStatsReporter implements ObservableOnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final Aweme aweme;
    private final String fromTag;

    AwemeFastStatsReporter(Aweme aweme, String fromTag) {
        this.aweme = aweme;
        this.fromTag = fromTag;
    }

    public final void subscribe(ObservableEmitter emitter) {
        if (!PatchProxy.proxy(new Object[]{emitter}, this, patchRedirect, false, 98120).isSupported) {
            Aweme aweme = this.aweme;
            String fromTag = this.fromTag;
            if (!PatchProxy.proxy(new Object[]{aweme, fromTag, emitter}, null, AwemeStatsHelper.patchRedirect, true, 98127).isSupported) {
                try {
                    String aid = aweme.getAid();
                    User author = aweme.getAuthor();
                    // With no author the uid is sent as "" and both follow statuses as 0; fromTag
                    // "fast_window" gives 1, any other tag or null gives 0.
                    AwemeStatsApi.reportAwemeStats(aid, author != null ? author.getUid() : "", author != null ? author.getFollowStatus() : 0, author != null ? author.getFollowerStatus() : 0, TextUtils.equals(fromTag, "fast_window") ? 1 : 0);
                } catch (Exception e) {
                } finally {
                    // Completing in finally ends the stream even when the report throws, since the
                    // exception is caught and dropped.
                    emitter.onComplete();
                }
            }
        }
    }
}
