/*
 * Holds either the resource model or the failure: one constructor takes data and no error, the
 * other takes an error and leaves data null.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel;

/** The face-avatar resources, or the failure. */
public class ResourceListTaskResult extends BaseTaskResult {
    private final ResourceListModel data;

    public ResourceListTaskResult(ResourceListModel data) {
        super(null);
        this.data = data;
    }

    /**
     * Failure form: the error goes to BaseTaskResult, and getData returns null.
     */
    public ResourceListTaskResult(EffectTask2 exception) {
        super(exception);
        this.data = null;
    }

    public ResourceListModel getData() {
        return data;
    }
}
