/*
 * Drives the text-token share flow for a TextTokenView: while the token is awaited the view shows
 * scrambled characters refreshed every 100 ms, and once it is known the token is shown spaced out
 * and the share text goes to the clipboard. Subclasses supply the share text and prepare; the
 * constructor builds the ShareGenerateCommandApi client they can use. startTokenTimer starts the
 * scrambling, copyToken ends it with the real token, and dispose stops the timer and clears the
 * shared disposables. The timer callbacks run on the main thread, where they read token and set
 * mWasTimedOut.
 */
package com.ss.android.ugc.aweme.share.basic.texttoken;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.crash.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.feed.share.command.ShareGenerateCommandApi;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.lancet.ClipboardInitHook;
import com.ss.android.ugc.aweme.services.RetrofitService;
import com.ss.android.ugc.aweme.share.ShareServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class BaseTextTokenPresenter {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds subscriptions added by subclasses; dispose empties it with clear, so it can still take
     * new ones afterwards.
     */
    protected CompositeDisposable disposables;
    protected ShareGenerateCommandApi mCommandApi;
    /**
     * Current scramble timer; startTokenTimer disposes the old one before replacing it.
     */
    protected DisposableObserver<Long> mTimerObserver;
    protected TextTokenContract.TextTokenView mView;
    /**
     * Set at the 20th tick whether or not the token was there, and reset by startTokenTimer.
     */
    protected boolean mWasTimedOut;
    /**
     * Null or empty until a token arrives; hasToken and the 20th tick both test it with
     * TextUtils.isEmpty.
     */
    public String token;

    public abstract String getShareText();

    public abstract void prepare();

    public final void dispose() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168694).isSupported) {
            return;
        }
        if (this.mTimerObserver != null && !this.mTimerObserver.isDisposed()) {
            this.mTimerObserver.dispose();
        }
        this.disposables.clear();
    }

    public final boolean hasToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168691);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.token);
    }

    public BaseTextTokenPresenter(TextTokenContract.TextTokenView textTokenView) {
        this.mView = textTokenView;
        this.disposables = new CompositeDisposable();
        // One API client per presenter, built from the Retrofit service against Api.BASE_URL.
        this.mCommandApi = (ShareGenerateCommandApi) ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false)).createNewRetrofit(Api.BASE_URL).create(ShareGenerateCommandApi.class);
    }

    public final void startTokenTimer() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168696).isSupported) {
            return;
        }
        // Disposing the old timer first keeps two timers from writing to the view at once when
        // this is called again.
        if (this.mTimerObserver != null && !this.mTimerObserver.isDisposed()) {
            this.mTimerObserver.dispose();
        }
        this.mWasTimedOut = false;
        // interval(0, 100 ms) fires tick 0 at once and tick n at n × 100 ms, so tick 20 comes
        // about 2 seconds in; observeOn moves the callbacks to the main thread for the view.
        this.mTimerObserver = (DisposableObserver) Observable.interval(0, 100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            public static ChangeQuickRedirect quickRedirect;

            public final void onComplete() {
            }

            public final void onError(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, quickRedirect, false, 168687).isSupported) {
                    return;
                }
                // On failure the view gets a fixed row of asterisks instead of scrambled text,
                // then the error is reported.
                BaseTextTokenPresenter.this.mView.setMaskedText("* * * * * * * * * * *");
                BaseTextTokenPresenter.this.mView.showError(throwable);
            }

            public final void onNext(Long l) {
                if (!PatchProxy.proxy(new Object[]{l}, this, quickRedirect, false, 168688).isSupported) {
                    // Random placeholder characters, shown on every tick
                    String randomText;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], BaseTextTokenPresenter.this, BaseTextTokenPresenter.quickRedirect, false, 168692);
                    if (proxy.isSupported) {
                        randomText = (String) proxy.result;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        Random random = new Random();
                        // Eleven picks from the 62 letters and digits, each followed by a space,
                        // for example "k Q 7 … " with a trailing space; nextInt(62) matches the
                        // alphabet length, so every index is valid.
                        for (int i = 0; i < 11; i++) {
                            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
                            sb.append(" ");
                        }
                        randomText = sb.toString();
                    }
                    BaseTextTokenPresenter.this.mView.setDisplayText(randomText);
                    // After 20 ticks, show and copy the token if it is already there
                    if (l.longValue() == 20) {
                        if (!TextUtils.isEmpty(BaseTextTokenPresenter.this.token)) {
                            BaseTextTokenPresenter.this.copyToken();
                            BaseTextTokenPresenter.this.mTimerObserver.dispose();
                        }
                        BaseTextTokenPresenter.this.mWasTimedOut = true;
                    }
                }
            }
        });
    }

    /**
     * Notifies the view, shows the spaced token, copies getShareText() to the clipboard and marks
     * the token locally; with a null or empty token the masked text is that value unchanged and
     * markLocalCommand is skipped.
     */
    public final void copyToken() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168695).isSupported) {
            return;
        }
        this.mView.onCopied();
        // Put a space between the token's characters
        String spacedToken;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.token}, this, quickRedirect, false, 168690);
        if (proxy.isSupported) {
            spacedToken = (String) proxy.result;
        } else {
            spacedToken = this.token;
            // Example: token "aB3" becomes "a B 3"; the counter i keeps a space from leading.
            if (!TextUtils.isEmpty(this.token)) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                for (char ch : this.token.toCharArray()) {
                    if (i != 0) {
                        sb.append(" ");
                    }
                    sb.append(ch);
                    i++;
                }
                spacedToken = sb.toString();
            }
        }
        this.mView.setMaskedText(spacedToken);
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168693).isSupported) {
            Context context = this.mView.getContext();
            Object clipboardService;
            PatchProxyResult serviceProxy = PatchProxy.proxy(new Object[]{context, "clipboard"}, null, ClipboardServiceHelper.quickRedirect, true, 168689);
            if (serviceProxy.isSupported) {
                clipboardService = serviceProxy.result;
            } else {
                clipboardService = context.getSystemService("clipboard");
                // Report clipboard manager creation outside the main thread
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    if (!ClipboardInitHook.firstInit) {
                        e.a(new RuntimeException("ClipboardManager init not in UI thread"));
                    } else {
                        e.a(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                        ClipboardInitHook.firstInit = false;
                    }
                } else if (ClipboardInitHook.firstInit) {
                    ClipboardInitHook.firstInit = false;
                }
            }
            ClipboardManager clipboardManager = (ClipboardManager) clipboardService;
            String shareText = getShareText();
            // The share text serves as both the clip label and its content.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(shareText, shareText));
            if (!TextUtils.isEmpty(this.token)) {
                ShareServiceProvider.get().markLocalCommand(this.mView.getContext(), this.token);
            }
        }
    }
}
