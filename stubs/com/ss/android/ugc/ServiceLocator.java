// Stand-in for the maker's service locator (com.ss.android.ugc), which no registry serves.
// Every lookup asks the app's one registry, ServiceManager.
package com.ss.android.ugc;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;

public final class ServiceLocator {
    /** A slot where a caller that found no registered service keeps the one it made. */
    public static volatile Object serviceInstance;

    private ServiceLocator() {
    }

    /** The registered service, or null; allowCreate is ignored, as the registry makes its own. */
    public static <T> T get(Class<T> type, boolean allowCreate) {
        return ServiceManager.get().getService(type);
    }

    public static <T> T getService(Class<T> type) {
        return ServiceManager.get().getService(type);
    }
}
