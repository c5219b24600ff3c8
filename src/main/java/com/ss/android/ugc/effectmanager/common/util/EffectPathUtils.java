package com.ss.android.ugc.effectmanager.common.util;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.util.List;

/** Gives listed effects their package paths in the effect folder (FileUtils2's rule). */
public final class EffectPathUtils {
    private EffectPathUtils() {
    }

    public static void fillEffectPaths(String dir, List<Effect> effects) {
        FileUtils2.fillEffectPath(dir, effects);
    }
}
