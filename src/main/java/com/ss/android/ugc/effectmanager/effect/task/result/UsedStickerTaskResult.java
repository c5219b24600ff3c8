/*
 * Pairs a used-sticker effect-list response with the task error given to BaseTaskResult; getData
 * returns the response unchecked, so its own checkValue still decides whether the list is usable.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** The used stickers, or the failure. */
public class UsedStickerTaskResult extends BaseTaskResult {
    private final com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse response;

    public UsedStickerTaskResult(com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse response, EffectTask2 exception) {
        super(exception);
        this.response = response;
    }

    public com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse getData() {
        return response;
    }
}
