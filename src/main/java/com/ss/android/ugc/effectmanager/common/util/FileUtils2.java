/*
 * Gives each listed effect, and its child effects in turn, a zip path and an unzip path named by
 * its id, and marks it downloaded when the unzip folder already exists. The panel overload sets a
 * missing panel on the top-level effects only.
 */
package com.ss.android.ugc.effectmanager.common.util;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.io.File;
import java.util.List;

public final class FileUtils2 {
    private FileUtils2() {
    }

    /** Gives listed effects their package paths in the folder, and their panel when they have none. */
    public static void fillEffectPath(String dir, String panel, List<Effect> effects) {
        if (effects == null) {
            return;
        }
        for (Effect effect : effects) {
            if (effect.getPanel() == null) {
                effect.setPanel(panel);
            }
        }
        fillEffectPath(dir, effects);
    }

    public static void fillEffectPath(String dir, List<Effect> effects) {
        if (effects == null) {
            return;
        }
        for (Effect effect : effects) {
            // Example: folder /e and id 42 give /e/42.zip and /e/42 where the separator is '/'.
            effect.setZipPath(dir + File.separator + effect.getId() + ".zip");
            effect.setUnzipPath(dir + File.separator + effect.getId());
            effect.setDownloaded(new File(effect.getUnzipPath()).isDirectory());
            fillEffectPath(dir, effect.getChildEffects());
        }
    }
}
