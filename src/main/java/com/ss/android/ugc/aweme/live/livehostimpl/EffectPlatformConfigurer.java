/*
 * A stateless Kotlin function object that configures an EffectPlatformBuilder. It sets the
 * builder's region from LanguageHelper and gives it the client held by OkHttpClientHolder, then
 * returns Unit.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.language.LanguageHelper;
import com.ss.android.ugc.aweme.net.OkHttpClientHolder;
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EffectPlatformConfigurer implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The private constructor and this shared instance mean all callers use one object, which
     * holds no instance state.
     */
    static final Function1 instance = new EffectPlatformConfigurer();

    private EffectPlatformConfigurer() {
    }

    @Override
    public final Object invoke(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 131537);
        if (result.isSupported) {
            return result.result;
        }
        EffectPlatformBuilder builder = (EffectPlatformBuilder) obj;
        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{builder}, null, EffectResourceLoader.patchRedirect, true, 131555);
        if (result1.isSupported) {
            return (Unit) result1.result;
        }
        // Region and client are read on every invocation, so each builder gets whatever
        // LanguageHelper and OkHttpClientHolder return at that moment.
        builder.setRegion(LanguageHelper.getRegion());
        builder.setOkHttpClient(OkHttpClientHolder.getInstance().getClient());
        return Unit.INSTANCE;
    }
}
