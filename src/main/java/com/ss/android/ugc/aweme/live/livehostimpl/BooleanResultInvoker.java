/*
 * A Kotlin two-argument function that reports success to a ResultCallback: whatever String and
 * Long it receives, it calls onResult(true).
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.base.model.callback.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanResultInvoker implements Function2 {
    public static ChangeQuickRedirect patchRedirect;
    private final ResultCallback callback;

    BooleanResultInvoker(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, obj2}, this, patchRedirect, false, 131645);
        if (result.isSupported) {
            return result.result;
        }
        ResultCallback resultCallback = this.callback;
        // The first argument must be a String and the second a Long, or these casts throw
        // ClassCastException.
        String str = (String) obj;
        Long l = (Long) obj2;
        // The String and Long reach only this second proxy check, keyed on HostBusinessImpl's
        // redirect. The default path ignores them.
        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{resultCallback, str, l}, null, HostBusinessImpl.patchRedirect, true, 131699);
        if (result1.isSupported) {
            return (Unit) result1.result;
        }
        resultCallback.onResult(true);
        // Returns null rather than Unit.INSTANCE.
        return null;
    }
}
