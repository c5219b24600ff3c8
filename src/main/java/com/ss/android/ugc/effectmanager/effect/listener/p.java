package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

/** Hears a fetch of effects by ids or by category: the effects, or the failure in {@code a}. */
public interface p {
    void onSuccess(List<Effect> effects);

    void a(d e);
}
