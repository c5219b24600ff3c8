package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears one page of a category's effects, or the failure. */
public interface PageListener {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel page);

    void onFailure(EffectTask2 e);
}
