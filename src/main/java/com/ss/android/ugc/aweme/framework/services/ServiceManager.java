package com.ss.android.ugc.aweme.framework.services;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one service registry. The Application registers the project's implementations here;
 * every other lookup name (ServiceLocator, PortServices …) asks this one.
 */
public final class ServiceManager {
    /** Makes a service on first request; null when it cannot serve that class. */
    public interface ServiceFactory {
        <T> T getService(Context context, Class<T> rtClass);
    }

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, ServiceFactory> factories = new HashMap<>();
    private Context context;

    private ServiceManager() {
    }

    public static ServiceManager get() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized <T> ServiceManager bind(Class<T> type, T service) {
        services.put(type, service);
        return this;
    }

    public synchronized <T> ServiceManager bind(Class<T> type, ServiceFactory factory) {
        factories.put(type, factory);
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null && factories.containsKey(type)) {
            service = factories.get(type).getService(context, type);
            if (service != null) {
                services.put(type, service);
            }
        }
        return (T) service;
    }
}
