/*
 * Relays the captcha dialog's outcome back to the caller: success and failure each go to the
 * callback held by the enclosing AVServiceProxyImpl$CaptchaServiceImpl$1 task, unless a patch
 * intercepts the call first.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.captcha.CaptchaCallback;

public final class AVServiceProxyImpl$CaptchaServiceImpl$1$1 implements CaptchaCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AVServiceProxyImpl$CaptchaServiceImpl$1 this$1;

    AVServiceProxyImpl$CaptchaServiceImpl$1$1(AVServiceProxyImpl$CaptchaServiceImpl$1 captchaTask) {
        this.this$1 = captchaTask;
    }

    @Override
    public final void onSuccess() {
        // Both outcomes reach the callback through this$1, so the task must keep val$callback for
        // as long as the dialog can report.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127642).isSupported) {
            this.this$1.val$callback.onSuccess();
        }
    }

    @Override
    public final void onFailure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127643).isSupported) {
            this.this$1.val$callback.onFailure();
        }
    }
}
