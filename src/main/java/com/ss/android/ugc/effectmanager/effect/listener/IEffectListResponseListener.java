/*
 * Lets a listener of used stickers take any ExceptionResult by turning it into the EffectTask2
 * that onFailure expects.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.common.task.IEffectPlatformBaseListener;

/** Hears the used stickers, or the failure. */
public interface IEffectListResponseListener
        extends IEffectPlatformBaseListener<com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse> {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse response);

    void onFailure(EffectTask2 e);

    /** A request's failure as the task reports it: heard as onFailure. */
    default void onFail(ExceptionResult e) {
        // An EffectTask2 is passed on unchanged, keeping all its fields.
        if (e instanceof EffectTask2) {
            onFailure((EffectTask2) e);
        } else {
            // Other results are copied into a new EffectTask2 that keeps the code, exception and
            // message.
            EffectTask2 task = new EffectTask2(e.getErrorCode(), e.getException());
            task.setMsg(e.getMsg());
            onFailure(task);
        }
    }
}
