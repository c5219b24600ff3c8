// Stand-in for the maker's experiment SDK (com.bytedance.ies.abmock), which no registry serves.
// Reads values for settings and experiment classes by key; see ExperimentStore.
package com.bytedance.ies.abmock;

public final class ABTestManager {
    private static final ABTestManager INSTANCE = new ABTestManager();

    private ABTestManager() {
    }

    public static ABTestManager getInstance() {
        return INSTANCE;
    }

    public int getIntValue(Class<?> owner, String key, int defaultValue) {
        return ExperimentStore.getInt(owner, key, defaultValue);
    }

    public boolean getBooleanValue(Class<?> owner, String key, boolean defaultValue) {
        return ExperimentStore.getBoolean(owner, key, defaultValue);
    }

    public <T> T getValue(Class<?> owner, String key, T defaultValue) {
        return ExperimentStore.getValue(owner, key, defaultValue);
    }

    /** A structured value (a JSON object or array) of the given type, or null when there is none. */
    public <T> T getExpValueObj(Class<?> owner, String key, Class<T> type) {
        return ExperimentStore.getObject(owner, key, type);
    }
}
