// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// The effect pieces the live SDK's broadcast asks the host for.
package com.bytedance.android.livehostapi.platform;

import android.content.Context;

import com.bef.effectsdk.ResourceFinder;
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2;

import bolts.Task;

public interface IHostEffectResource {
    EffectPlatform2 createEffectPlatform(Context context);

    Task<String> loadEffectDir(Context context);

    Task<ResourceFinder> loadResourceFinder();
}
