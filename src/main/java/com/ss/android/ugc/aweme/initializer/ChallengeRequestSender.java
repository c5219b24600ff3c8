/*
 * Lets the challenge port start a challenge-detail request. sendRequest2 passes its arguments to
 * the held ChallengeDetailRequester through BasePresenter.sendRequest and returns that call's
 * boolean.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.challenge.presenter.ChallengeDetailRequester;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.port.in.ChallengePort;

public final class ChallengeRequestSender implements ChallengePort.RequestSender {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ChallengeDetailRequester requester;

    ChallengeRequestSender(ChallengeDetailRequester detailRequester) {
        this.requester = detailRequester;
    }

    @Override
    public final boolean sendRequest2(Object[] args) {
        // A patch result replaces the presenter call entirely, so in that case no request is sent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 127648);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The requester must be a BasePresenter, or this cast throws.
        return ((BasePresenter) this.requester).sendRequest(args);
    }
}
