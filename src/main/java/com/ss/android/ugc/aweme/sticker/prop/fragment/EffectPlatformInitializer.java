/*
 * Configures an EffectPlatformBuilder with the app's current region and the shared OkHttp client,
 * as a stateless Kotlin Function1 reached through INSTANCE. invoke consults PatchProxy twice:
 * first with this class's redirect, then statically with StickerPropDetailFragment$1's. It returns
 * the first supported result in place of the configuration; otherwise it sets both values and
 * returns Unit.
 */
package com.ss.android.ugc.aweme.sticker.prop.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.language.LanguageHelper;
import com.ss.android.ugc.aweme.net.OkHttpProvider;
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EffectPlatformInitializer implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    static final Function1 INSTANCE = new EffectPlatformInitializer();

    private EffectPlatformInitializer() {
    }

    @Override
    public final Object invoke(Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 185930);
        if (result.isSupported) {
            return result.result;
        }
        // The argument must be an EffectPlatformBuilder; any other type fails this cast with a
        // ClassCastException.
        EffectPlatformBuilder effectPlatformBuilder = (EffectPlatformBuilder) value;
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{effectPlatformBuilder}, null, StickerPropDetailFragment$1.patchRedirect, true, 185931);
        if (fragmentResult.isSupported) {
            return (Unit) fragmentResult.result;
        }
        effectPlatformBuilder.setRegion(LanguageHelper.getRegion());
        effectPlatformBuilder.setOkHttpClient(OkHttpProvider.getInstance().getOkHttpClient());
        return Unit.INSTANCE;
    }
}
