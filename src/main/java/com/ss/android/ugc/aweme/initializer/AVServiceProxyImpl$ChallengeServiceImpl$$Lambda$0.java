/*
 * Republishes recommended hashtags as events. Each value delivered to onChanged is cast to
 * RecommendHashTag and posted under ChallengeServiceImpl.RECOMMEND_HASHTAG_EVENT to the
 * EventCenter view model scoped to the captured fragment.
 */
package com.ss.android.ugc.aweme.initializer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.challenge.recommend.model.RecommendHashTag;
import com.ss.android.ugc.aweme.evencenter.EventCenter;

public final class AVServiceProxyImpl$ChallengeServiceImpl$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This fragment's ViewModel scope holds the EventCenter, so every observer built for the same
     * fragment posts to the same EventCenter instance.
     */
    private final Fragment arg$1;

    AVServiceProxyImpl$ChallengeServiceImpl$$Lambda$0(Fragment fragment) {
        this.arg$1 = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Two hooks guard this path: this one for the observer itself, and a second, static one on
        // ChallengeServiceImpl. Either can skip the post.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 127647).isSupported) {
            return;
        }
        Fragment fragment = this.arg$1;
        // A value that is neither null nor a RecommendHashTag makes this cast throw
        // ClassCastException.
        RecommendHashTag hashTag = (RecommendHashTag) obj;
        // Static lambda body of ChallengeServiceImpl, guarded by its own patch hook
        if (!PatchProxy.proxy(new Object[]{fragment, hashTag}, null, AVServiceProxyImpl.ChallengeServiceImpl.changeQuickRedirect, true, 127674).isSupported) {
            ViewModelProviders.of(fragment).get(EventCenter.class).post(AVServiceProxyImpl.ChallengeServiceImpl.RECOMMEND_HASHTAG_EVENT, hashTag);
        }
    }
}
