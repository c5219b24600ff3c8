/*
 * Pairs a provider sticker page with the task error, passing the error to BaseTaskResult; either
 * may be null, and getData hands back the page exactly as given.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** A provider's stickers, or the failure. */
public class FetchProviderEffectTaskResult extends BaseTaskResult {
    private final com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel model;

    public FetchProviderEffectTaskResult(com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel model, EffectTask2 exception) {
        super(exception);
        this.model = model;
    }

    public com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel getData() {
        return model;
    }
}
