// Stand-in for the maker's experiment SDK (com.bytedance.ies.abmock), which no registry serves.
// Reads experiment values for the experiment classes marked @ABKey; see ExperimentStore.
package com.bytedance.ies.abmock;

public final class ABManager {
    private static final ABManager INSTANCE = new ABManager();

    private ABManager() {
    }

    public static ABManager getInstance() {
        return INSTANCE;
    }

    public static ABManager instance() {
        return INSTANCE;
    }

    /**
     * sticky and source (the callers pass true and 31744) select how the real service caches and
     * where it reads from; this single local store reads the same way for all.
     */
    public int getIntValue(Class<?> experiment, boolean sticky, String key, int source, int defaultValue) {
        return ExperimentStore.getInt(experiment, key, defaultValue);
    }

    public int getValue(Class<?> experiment, boolean sticky, String key, int source, int defaultValue) {
        return ExperimentStore.getInt(experiment, key, defaultValue);
    }

    public boolean getBooleanValue(Class<?> experiment, boolean sticky, String key, int source, boolean defaultValue) {
        return ExperimentStore.getBoolean(experiment, key, defaultValue);
    }
}
