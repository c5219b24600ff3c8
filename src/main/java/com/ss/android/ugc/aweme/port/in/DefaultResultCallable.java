/*
 * Stateless Callable that returns AccountServices.getDefaultResult() unless a patch supplies the
 * value.
 */
package com.ss.android.ugc.aweme.port.in;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class DefaultResultCallable implements Callable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Single shared instance; the private constructor prevents any other.
     */
    static final Callable instance = new DefaultResultCallable();

    private DefaultResultCallable() {
    }

    @Override
    public final Object call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 154569);
        if (result.isSupported) {
            // A patched result is returned as is, with no type check.
            return result.result;
        }
        return AccountServices.getDefaultResult();
    }
}
