package com.bytedance.sdk.account.request.model;

import com.bytedance.sdk.account.request.api.CarrierService;
import com.bytedance.sdk.account.request.api.OneKeyLoginService;
import com.bytedance.sdk.account.request.service.AccountService;

import java.util.HashMap;
import java.util.Map;

/**
 * The account SDK's services by interface. The carrier services (OneKeyLoginService, AccountService)
 * are the carrier SDK's, registered here on first use unless the app registered its own.
 */
public final class ServiceRegistry {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceRegistry() {
    }

    public static synchronized <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null && (type == OneKeyLoginService.class || type == AccountService.class)) {
            CarrierService carrier = new CarrierService();
            SERVICES.put(OneKeyLoginService.class, carrier);
            SERVICES.put(AccountService.class, carrier);
            service = carrier;
        }
        return (T) service;
    }
}
