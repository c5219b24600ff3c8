package com.ss.android.ugc.effectmanager.effect.dispatch.callback;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.util.List;

public final class EffectFetchCallbacks {
    private EffectFetchCallbacks() {
    }

    /** Hears effect fetches for the listeners under their keys. */
    public interface EffectFetchCallback {
        /** A list of effects (task null) or its failure. */
        void onEffectListResult(String effectId, List<Effect> response, EffectTask2 task);

        /** One effect's download: type 20 is success, 26 failure. */
        void onEffectResult(String effectId, Effect response, int type, EffectTask2 task);
    }
}
