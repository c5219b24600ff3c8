package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;

import com.bef.effectsdk.ResourceFinder;
import com.bytedance.android.livehostapi.platform.IHostEffectResource;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2;
import com.ss.android.ugc.aweme.effectplatforn.EffectPlatformFactory;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService;

import bolts.Task;
import bolts.TaskCompletionSource;
import kotlin.jvm.functions.Function1;

/** The effect pieces the live SDK's broadcast needs, from the app's effect service. */
public final class EffectResourceLoader implements IHostEffectResource {
    public static ChangeQuickRedirect patchRedirect;

    /** A platform for the live room's effects, in the present region and on the app's client. */
    @SuppressWarnings("unchecked")
    @Override
    public EffectPlatform2 createEffectPlatform(Context context) {
        return EffectPlatformFactory.createIEffectPlatformFactorybyMonsterPlugin(false)
                .create(context, (Function1) EffectPlatformConfigurer.instance);
    }

    /** The folder where the effect service's platform keeps its effects; fails when there is no platform. */
    @Override
    public Task<String> loadEffectDir(Context context) {
        TaskCompletionSource<String> task = new TaskCompletionSource<>();
        IAVEffectService service = ServiceManager.get().getService(IAVEffectService.class);
        if (service == null) {
            task.setError(new IllegalStateException("no effect service"));
        } else {
            service.buildEffectPlatform(context, new EffectDecompressCallback(task));
        }
        return task.getTask();
    }

    /** The engine's resource finder; fails when the effect service has none. */
    @Override
    public Task<ResourceFinder> loadResourceFinder() {
        TaskCompletionSource<ResourceFinder> task = new TaskCompletionSource<>();
        IAVEffectService service = ServiceManager.get().getService(IAVEffectService.class);
        if (service == null) {
            task.setError(new IllegalStateException("no effect service"));
        } else {
            service.provideResourceFinder(new ResourceFinderReadyCallback(this, task));
        }
        return task.getTask();
    }
}
