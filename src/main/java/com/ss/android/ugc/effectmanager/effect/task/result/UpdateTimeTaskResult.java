/*
 * Carries the category and effect id that a lookup was for, together with the map of saved update
 * times and any error from the task.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import java.util.HashMap;

/** The list versions saved locally (by panel), for the category and effect asked, or the failure. */
public class UpdateTimeTaskResult extends BaseTaskResult {
    private final String category;
    private final String effectId;
    private final HashMap<String, String> updateTimes;

    /**
     * The map arrives untyped and is stored without copying, so later changes the caller makes to
     * it show through getUpdateTimes.
     */
    public UpdateTimeTaskResult(String category, String effectId, HashMap updateTimes, EffectTask2 exception) {
        super(exception);
        this.category = category;
        this.effectId = effectId;
        this.updateTimes = updateTimes;
    }

    public String getCategory() {
        return category;
    }

    public String getEffectId() {
        return effectId;
    }

    public HashMap<String, String> getUpdateTimes() {
        return updateTimes;
    }
}
