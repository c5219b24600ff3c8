// Stand-in for the maker's UI kit (com.bytedance.ies.dmt.ui.common), which no registry serves.
// The app's colour mode: 0 light (the default), 1 dark.
package com.bytedance.ies.dmt.ui.common;

public final class ColorModeManager {
    private static final ColorModeManager INSTANCE = new ColorModeManager();

    public int colorMode;

    private ColorModeManager() {
    }

    public static ColorModeManager get() {
        return INSTANCE;
    }
}
