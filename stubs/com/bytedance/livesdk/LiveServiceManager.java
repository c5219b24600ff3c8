// Stand-in for the live SDK's service registry (com.bytedance.livesdk), which no registry serves.
// The host registers what the live SDK asks it for (its host app, business and lifecycle services) by type.
package com.bytedance.livesdk;

import java.util.concurrent.ConcurrentHashMap;

public final class LiveServiceManager {
    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private LiveServiceManager() {
    }

    public static <T> void registerService(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The service registered for the type, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return (T) SERVICES.get(type);
    }
}
