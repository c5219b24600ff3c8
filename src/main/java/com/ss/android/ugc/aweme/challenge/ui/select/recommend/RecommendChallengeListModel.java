/*
 * Single-page list model of recommended live challenges. refreshList commits a Callable to
 * TaskExecutor, passing it the inherited mHandler, and the Callable fetches a
 * LiveChallengeRecommendResponse from RecommendRepository using the stored params. handleData
 * stores the response only for list query type 1, and getItems exposes the response's
 * liveChallenges. Paging is turned off: isHasMore always returns false and loadMoreList does
 * nothing.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams;
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge;
import com.ss.android.ugc.aweme.challenge.model.LiveChallengeRecommendResponse;
import com.ss.android.ugc.aweme.common.model.BaseListModel;

import java.util.List;
import java.util.concurrent.Callable;

public final class RecommendChallengeListModel extends BaseListModel<LiveChallenge, LiveChallengeRecommendResponse> {
    public static ChangeQuickRedirect patchRedirect;
    public final ChallengeSelectParams params;

    @Override
    public final boolean isHasMore() {
        // Always false, so callers never page, and the one response from a refresh is the whole
        // list.
        return false;
    }

    public final void loadMoreList(Object... args) {
    }

    public RecommendChallengeListModel(ChallengeSelectParams challengeSelectParams) {
        this.params = challengeSelectParams;
    }

    /**
     * args are used only by the patch hook. Each call starts a new fetch, and nothing here cancels
     * an earlier fetch or merges duplicates.
     */
    public final void refreshList(Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 61228);
        if (proxy.isSupported) {
            return;
        }
        // A second patch check guards the fetch step itself, so a patch can replace just that step
        // while the outer method still runs.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 61227).isSupported) {
            TaskExecutor.getInstance().commit(this.mHandler, new Callable<LiveChallengeRecommendResponse>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final LiveChallengeRecommendResponse call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 61226);
                    if (proxy.isSupported) {
                        return (LiveChallengeRecommendResponse) proxy.result;
                    }
                    // The anonymous Callable reads params through the outer instance, so it keeps
                    // this model reachable until the task finishes.
                    return RecommendRepository.INSTANCE.fetchRecommendResponse(RecommendChallengeListModel.this.params);
                }
            }, 0);
        }
    }

    public final boolean checkParams(Object... args) {
        // Accepts exactly one argument. A null array or any other count returns false; for
        // example, two args gives false.
        if (args != null && args.length == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final void handleData(Object data) {
        LiveChallengeRecommendResponse liveChallengeRecommendResponse = (LiveChallengeRecommendResponse) data;
        // Only query type 1 stores the response. Any other type leaves mData unchanged, so that
        // response is dropped.
        if (this.mListQueryType == 1) {
            this.mData = liveChallengeRecommendResponse;
        }
    }

    @Override
    public final List<LiveChallenge> getItems() {
        // Returns null, not an empty list, until a response has been stored.
        if (this.mData == null) {
            return null;
        }
        return ((LiveChallengeRecommendResponse) this.mData).liveChallenges;
    }
}
