/*
 * Shared two-argument function that does nothing and returns null unless a hot patch supplies a
 * result. Use INSTANCE, because the constructor is private.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function2;

public final class NullInvokeFunction implements Function2 {
    public static ChangeQuickRedirect quickRedirect;
    static final Function2 INSTANCE = new NullInvokeFunction();

    private NullInvokeFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, obj2}, this, quickRedirect, false, 54032);
        if (result.isSupported) {
            return result.result;
        }
        return null;
    }
}
