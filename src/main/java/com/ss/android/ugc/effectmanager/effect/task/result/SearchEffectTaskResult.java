/*
 * Pairs a search response with the task error, handing the error to BaseTaskResult; getData
 * returns the response as given, or null when none was passed.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** The effects found, or the failure. */
public class SearchEffectTaskResult extends BaseTaskResult {
    private final com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse response;

    public SearchEffectTaskResult(com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse response, EffectTask2 exception) {
        super(exception);
        this.response = response;
    }

    public com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse getData() {
        return response;
    }
}
