// Stand-in for the maker's experiment SDK (com.bytedance.ies.abmock), which no registry serves.
// The obfuscated reader that some callers use instead of ABManager; it reads the same store.
package com.bytedance.ies.abmock;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    public int a(Class<?> experiment, boolean sticky, String key, int source, int defaultValue) {
        return ExperimentStore.getInt(experiment, key, defaultValue);
    }

    public boolean a(Class<?> experiment, boolean sticky, String key, int source, boolean defaultValue) {
        return ExperimentStore.getBoolean(experiment, key, defaultValue);
    }
}
