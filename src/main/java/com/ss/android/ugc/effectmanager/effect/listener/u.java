package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel;

/** Hears a fetch of one page of effects (by tag or by category page): the page, or the failure in {@code a}. */
public interface u {
    void onSuccess(CategoryEffectModel page);

    void a(d e);
}
