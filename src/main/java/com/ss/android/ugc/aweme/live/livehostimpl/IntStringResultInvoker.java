/*
 * A Kotlin four-argument function that reports a failure to a ResultCallback. Its third and fourth
 * arguments become the error code and message for onError.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.base.model.callback.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class IntStringResultInvoker implements Function4 {
    public static ChangeQuickRedirect patchRedirect;
    private final ResultCallback callback;

    IntStringResultInvoker(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, obj2, obj3, obj4}, this, patchRedirect, false, 131646);
        if (result.isSupported) {
            return result.result;
        }
        ResultCallback resultCallback = this.callback;
        String str = (String) obj;
        Long l = (Long) obj2;
        Integer integer = (Integer) obj3;
        String str2 = (String) obj4;
        // The first two arguments, a String and a Long, reach only this second proxy check, keyed
        // on HostBusinessImpl's redirect. The default path ignores them.
        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{resultCallback, str, l, integer, str2}, null, HostBusinessImpl.patchRedirect, true, 131701);
        if (result1.isSupported) {
            return (Unit) result1.result;
        }
        // The Integer is unboxed, so a null code throws NullPointerException, while a null message
        // is passed as it is. Example: invoke(s, 5L, 404, m) calls onError(404, m) and then
        // returns null.
        resultCallback.onError(integer.intValue(), str2);
        return null;
    }
}
