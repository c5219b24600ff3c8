/*
 * Hands out the challenge-detail service through one static accessor. It defers to a Robust patch
 * when one handles the call, and otherwise asks ChallengeDetailServiceImpl to create the instance.
 */
package com.ss.android.ugc.aweme.challenge.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.challenge.ChallengeDetailServiceImpl;

public abstract class ChallengeDetailServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IChallengeDetailService getChallengeDetailService() {
        // When a patch claims the call, its result is returned as the service and the default
        // creation is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 60077);
        if (proxy.isSupported) {
            return (IChallengeDetailService) proxy.result;
        }
        return (IChallengeDetailService) ChallengeDetailServiceImpl.createIChallengeDetailServicebyMonsterPlugin(false);
    }
}
