/*
 * Adapts a Kotlin one-argument function to the scan activity: each invoke casts its argument to
 * Boolean and hands it to handleBooleanResult, returning whatever that method returns.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class ActivityBooleanFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScanQRCodeActivityV2 activity;

    ActivityBooleanFunction(ScanQRCodeActivityV2 scanQRCodeActivityV2) {
        this.activity = scanQRCodeActivityV2;
    }

    @Override
    public final Object invoke(Object obj) {
        // When a registered patch claims this call, its result is returned and the activity is not
        // called.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 162203);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A non-Boolean argument throws ClassCastException here; a null passes through as a null
        // Boolean.
        return this.activity.handleBooleanResult((Boolean) obj);
    }
}
