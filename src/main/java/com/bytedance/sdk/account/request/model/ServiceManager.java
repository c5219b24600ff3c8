package com.bytedance.sdk.account.request.model;

/** The account SDK's service lookup under its other name: the same services as ServiceRegistry. */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> T getService(Class<T> type) {
        return ServiceRegistry.get(type);
    }
}
