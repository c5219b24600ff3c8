// Stand-in for the maker's experiment SDK (com.bytedance.ies.abmock), which no registry serves.
// The one store behind ABManager, ABTestManager, b_2 and SettingsManager.
package com.bytedance.ies.abmock;

import com.bytedance.ies.abmock.annotations.Group;
import com.bytedance.keva.Keva;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A value set in the "abmock" Keva repo under the experiment key wins. Otherwise the experiment
 * class answers with its default group: the @Group field flagged as default, or, for a settings
 * class, its only @Group field. Only when the class declares neither does the caller's default
 * apply.
 */
final class ExperimentStore {
    static final String REPO = "abmock";
    private static final Gson GSON = new Gson();

    private ExperimentStore() {
    }

    private static Keva repo() {
        return Keva.getRepo(REPO);
    }

    /** The declared default of owner, or null when it declares none. */
    static Object declaredDefault(Class<?> owner) {
        if (owner == null) {
            return null;
        }
        Field only = null;
        int groups = 0;
        for (Field field : owner.getDeclaredFields()) {
            Group group = field.getAnnotation(Group.class);
            if (group == null) {
                continue;
            }
            if (group.isDefault() || group.a()) {
                return read(owner, field);
            }
            only = field;
            groups++;
        }
        return groups == 1 ? read(owner, only) : null;
    }

    /** Kotlin objects keep their fields static; a plain class is read through its INSTANCE. */
    private static Object read(Class<?> owner, Field field) {
        try {
            field.setAccessible(true);
            if (Modifier.isStatic(field.getModifiers())) {
                return field.get(null);
            }
            Field instance = owner.getDeclaredField("INSTANCE");
            return field.get(instance.get(null));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static int getInt(Class<?> owner, String key, int fallback) {
        Keva repo = repo();
        if (key != null && repo.contains(key)) {
            return repo.getInt(key, fallback);
        }
        Object declared = declaredDefault(owner);
        return declared instanceof Number ? ((Number) declared).intValue() : fallback;
    }

    static boolean getBoolean(Class<?> owner, String key, boolean fallback) {
        Keva repo = repo();
        if (key != null && repo.contains(key)) {
            return repo.getBoolean(key, fallback);
        }
        Object declared = declaredDefault(owner);
        return declared instanceof Boolean ? (Boolean) declared : fallback;
    }

    static String getString(Class<?> owner, String key, String fallback) {
        Keva repo = repo();
        if (key != null && repo.contains(key)) {
            return repo.getString(key, fallback);
        }
        Object declared = declaredDefault(owner);
        return declared instanceof String ? (String) declared : fallback;
    }

    /** Reads by the type of the fallback; a type the store does not know yields the fallback. */
    @SuppressWarnings("unchecked")
    static <T> T getValue(Class<?> owner, String key, T fallback) {
        if (fallback instanceof Integer) {
            return (T) Integer.valueOf(getInt(owner, key, (Integer) fallback));
        }
        if (fallback instanceof Boolean) {
            return (T) Boolean.valueOf(getBoolean(owner, key, (Boolean) fallback));
        }
        if (fallback instanceof String) {
            return (T) getString(owner, key, (String) fallback);
        }
        Object declared = declaredDefault(owner);
        return fallback != null && fallback.getClass().isInstance(declared) ? (T) declared : fallback;
    }

    /** A stored value is JSON text parsed into type; otherwise the declared default if it fits. */
    static <T> T getObject(Class<?> owner, String key, Class<T> type) {
        Keva repo = repo();
        String json = key == null ? null : repo.getString(key, null);
        if (json != null) {
            try {
                return GSON.fromJson(json, type);
            } catch (JsonParseException e) {
                return null;
            }
        }
        Object declared = declaredDefault(owner);
        return type.isInstance(declared) ? type.cast(declared) : null;
    }
}
