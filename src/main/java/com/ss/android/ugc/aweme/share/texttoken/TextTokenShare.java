/*
 * Presenter that requests a text share command for a URL, stores the returned command as the
 * token, and builds the share text around it. prepare starts an asynchronous request on the io
 * scheduler and a token timer at the same time; the response arrives on the main thread through
 * the two consumers, which call onCommandReceived or onCommandError. The token, timer and
 * timed-out flag are shared with BaseTextTokenPresenter, so whichever finishes last, the timer or
 * the request, decides when the token is copied.
 */
package com.ss.android.ugc.aweme.share.texttoken;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.feed.share.command.GetCommandResponse;
import com.ss.android.ugc.aweme.share.basic.texttoken.BaseTextTokenPresenter;
import com.ss.android.ugc.aweme.share.basic.texttoken.TextTokenContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 文本口令分享
 */
public final class TextTokenShare extends BaseTextTokenPresenter {
    public static ChangeQuickRedirect redirect;
    private ShareData shareData;

    public TextTokenShare(TextTokenContract.TextTokenView view, ShareData shareData) {
        super(view);
        this.shareData = shareData;
    }

    @Override
    public void prepare() {
        if (PatchProxy.proxy(new Object[0], this, TextTokenShare.redirect, false, 169552).isSupported) {
            return;
        }
        String url;
        try {
            // The share URL is URL-encoded and wrapped as the url query parameter of a webview
            // deep link; if encoding fails, prepare returns without sending a request or starting
            // the timer.
            url = "aweme://webview/?url=" + URLEncoder.encode(shareData.url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }

        // doOnError reports the failure to onCommandError, and onErrorComplete then turns it into
        // completion, so subscribe() without an error handler never receives it.
        mCommandApi.getCommand(url, 11,
                AccountProxyService.userService().getCurUserId(), "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(new CommandSuccessConsumer(this))
            .doOnError(new CommandErrorConsumer(this))
            .onErrorComplete()
            .subscribe();
        // The timer starts and the text is cleared right after subscribing, before any response,
        // because the request runs asynchronously.
        startTokenTimer();
        mView.clearText();
    }

    void onCommandReceived(GetCommandResponse command) throws Exception {
        if (PatchProxy.proxy(new Object[]{command}, this, TextTokenShare.redirect, false, 169549).isSupported) {
            return;
        }
        // A response that arrives after the view is gone is ignored and the token is not stored.
        if (!mView.isViewActive()) {
            return;
        }
        if (!TextUtils.isEmpty(command.getCommand())) {
            token = command.getCommand();
            // 计时已结束时直接复制口令
            if (mWasTimedOut) {
                if (mTimerObserver != null && !mTimerObserver.isDisposed()) {
                    mTimerObserver.dispose();
                }
                copyToken();
            }
        } else {
            // An empty command counts as a failure, but unlike onCommandError it leaves the timer
            // running and the text unmasked.
            mView.showError(null);
        }
    }

    void onCommandError(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, TextTokenShare.redirect, false, 169550).isSupported) {
            return;
        }
        // The timer is stopped before the view check, so it ends even when the view is already
        // gone.
        if (mTimerObserver != null && !mTimerObserver.isDisposed()) {
            mTimerObserver.dispose();
        }

        if (!mView.isViewActive()) {
            return;
        }
        mView.setMaskedText("* * * * * * * * * * *");
        mView.showError(throwable);
    }

    @Override
    public String getShareText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, TextTokenShare.redirect, false, 169548);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The token is wrapped in double hashes. For example, with token abc and text "Join $user$
        // with $token$" the result is "Join " plus the current nickname plus " with ##abc##".
        String text = this.shareData.text;

        String tokenText = "##"+token+"##";

        if(TextUtils.isEmpty(text))
            return tokenText;

        // Text without the $token$ placeholder is dropped entirely and only the wrapped token is
        // returned, so $user$ is replaced only when $token$ is present.
        if(!text.contains("$token$"))
            return tokenText;

        return text.replace("$token$",tokenText).replace("$user$",AccountProxyService.accountService().userService().getNickName());
    }
}
