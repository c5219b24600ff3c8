// Stand-in for the maker's experiment SDK (com.bytedance.ies.abmock), which no registry serves.
// Reads server settings declared by @SettingsKey classes; see ExperimentStore.
package com.bytedance.ies.abmock;

public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** The string setting under key. */
    public String a(Class<?> settings, String key, String defaultValue) {
        return ExperimentStore.getString(settings, key, defaultValue);
    }
}
