package com.bytedance.ies.dmt.ui.widget;

/** Told when the app's colour mode changes (0 light, 1 dark). */
public interface ColorModeListener {
    void onColorModeChange(int newMode);
}
