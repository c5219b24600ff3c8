/*
 * Sends a stats report for a single aweme as an Observable source: subscribe gathers the id and
 * author fields, calls AwemeStatsApi with a last argument of 0, and completes the emitter.
 */
package com.ss.android.ugc.aweme.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.api.AwemeStatsApi;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AwemeStatsReporter implements ObservableOnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final Aweme aweme;

    AwemeStatsReporter(Aweme aweme) {
        this.aweme = aweme;
    }

    public final void subscribe(ObservableEmitter emitter) {
        if (!PatchProxy.proxy(new Object[]{emitter}, this, patchRedirect, false, 98119).isSupported) {
            Aweme aweme = this.aweme;
            if (!PatchProxy.proxy(new Object[]{aweme, emitter}, null, AwemeStatsHelper.patchRedirect, true, 98123).isSupported) {
                try {
                    String aid = aweme.getAid();
                    User author = aweme.getAuthor();
                    // A null author falls back to an empty uid and 0 for both status values.
                    AwemeStatsApi.reportAwemeStats(aid, author != null ? author.getUid() : "", author != null ? author.getFollowStatus() : 0, author != null ? author.getFollowerStatus() : 0, 0);
                } catch (Exception e) {
                } finally {
                    // Because onComplete sits in finally and exceptions are caught, a failed
                    // report still ends the stream with completion, not an error.
                    emitter.onComplete();
                }
            }
        }
    }
}
