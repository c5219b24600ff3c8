package com.ss.android.ugc.effectmanager.effect.fetcher;

import com.ss.android.ugc.effectmanager.common.task.SyncTask;
import com.ss.android.ugc.effectmanager.effect.model.response.EffectResponse;

/** Downloads an effect's package: the task it answers does it when started. */
public interface EffectFetcher {
    SyncTask<EffectResponse> fetchEffect(ItemHost arguments);
}
