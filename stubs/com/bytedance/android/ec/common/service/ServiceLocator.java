// Stand-in for the e-commerce SDK's service locator (com.bytedance.android.ec.common.service), which
// no registry serves. Every lookup asks the app's one registry, ServiceManager.
package com.bytedance.android.ec.common.service;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;

public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T get(Class<T> type) {
        return ServiceManager.get().getService(type);
    }
}
