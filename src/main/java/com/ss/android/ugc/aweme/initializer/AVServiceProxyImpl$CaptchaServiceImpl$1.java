/*
 * Shows the captcha dialog once a MainActivity is available. As an ActivityTask it receives the
 * activity in run, then opens the dialog on that activity's support fragment manager with the
 * stored captcha parameters. The dialog's result comes back through an
 * AVServiceProxyImpl$CaptchaServiceImpl$1$1 wrapper, which reads val$callback from this task.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.api.exception.captcha.CaptchaParams;
import com.ss.android.ugc.aweme.captcha.ActivityTask;
import com.ss.android.ugc.aweme.captcha.util.CaptchaDialogHelper;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.port.in.CaptchaPort;

public final class AVServiceProxyImpl$CaptchaServiceImpl$1 extends ActivityTask<MainActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CaptchaPort.Callback val$callback;
    /**
     * Holds the CaptchaParams handed to the dialog, not a listener object.
     */
    final CaptchaParams val$listener;
    final AVServiceProxyImpl.CaptchaServiceImpl this$0;

    AVServiceProxyImpl$CaptchaServiceImpl$1(AVServiceProxyImpl.CaptchaServiceImpl captchaService, CaptchaParams params, CaptchaPort.Callback callback) {
        this.this$0 = captchaService;
        this.val$listener = params;
        this.val$callback = callback;
    }

    public final void run(MainActivity mainActivity) {
        if (!PatchProxy.proxy(new Object[]{mainActivity}, this, changeQuickRedirect, false, 127644).isSupported) {
            // The activity must still have a usable fragment manager when run is called.
            CaptchaDialogHelper.show(mainActivity.getSupportFragmentManager(), this.val$listener, new AVServiceProxyImpl$CaptchaServiceImpl$1$1(this));
        }
    }
}
