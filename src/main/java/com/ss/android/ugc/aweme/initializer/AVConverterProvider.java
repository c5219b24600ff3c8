/*
 * Supplies AVConverter objects through the AVConverterFactory interface by handing each request to
 * a static method of AVServiceProxyImpl. One shared instance sits in a package-visible field, and
 * the constructor is private.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.port.in.AVConverterFactory;
import com.ss.android.ugc.aweme.shortvideo.AVConverter;
import com.ss.android.ugc.aweme.shortvideo.AVConverterParams;

public final class AVConverterProvider implements AVConverterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final AVConverterFactory instance = new AVConverterProvider();

    private AVConverterProvider() {
    }

    public final AVConverter createAVConverter(AVConverterParams params) {
        // If a patch claims the call, its converter is returned and AVServiceProxyImpl is not
        // consulted.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 127557);
        if (result.isSupported) {
            return (AVConverter) result.result;
        }
        return AVServiceProxyImpl._lambda$getAVConverter$1$AVServiceProxyImpl(params);
    }
}
